package di.support;

import javax.inject.Provider;

/**
 * A {@link Provider} implementation that decorates an underlying {@link Provider} and caches the
 * first value obtained from it.
 */
public final class SingleCheck<T> implements Provider<T> {

    /**
     * A placeholder object in {@link SingleCheck} meaning the value associated with a particular
     * {@link Provider} has not yet been initialized.
     */
    private static final Object UNINITIALIZED = new Object();
    /** Holds the cached value, or {@link #UNINITIALIZED}. */
    private volatile Object cache = UNINITIALIZED;
    /**
     * The factory may be non-null only while the value is uninitialized and is nulled after
     * initialization.
     */
    private volatile Provider<T> factory;

    private SingleCheck(Provider<T> factory) {
        this.factory = factory;
    }

    /**
     * Returns a provider without rewrapping instances that are already known to have singleton scope.
     */
    @SuppressWarnings("unchecked")
    public static <P extends Provider<T>, T> Provider<T> provider(P provider) {
        // Both types already cache, so wrapping them again would add nothing.
        if (provider instanceof SingleCheck || provider instanceof DoubleCheck) {
            return provider;
        }
        return new SingleCheck<T>(Preconditions.checkNotNull(provider));
    }

    @SuppressWarnings("unchecked") // cast only happens when result comes from the same function
    @Override
    public T get() {
        Object local = cache;
        // There is no lock. Threads racing on the first call may each run the factory and get
        // different values, and the last write stays cached.
        if (local == UNINITIALIZED) {
            Provider<T> provider = factory;
            // A null factory means another thread has finished, and it wrote cache before clearing
            // factory.
            if (provider == null) {
                local = cache;
            } else {
                // If this throws, nothing is cached and the next call tries again.
                local = provider.get();
                cache = local;
                // Null out the reference to the provider. We are never going to need it again, so we
                // can make it eligible for GC.
                factory = null;
            }
        }
        return (T) local;
    }
}

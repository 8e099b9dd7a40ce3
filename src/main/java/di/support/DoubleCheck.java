package di.support;

import dagger.Lazy;

import javax.inject.Provider;

/**
 * A scoped provider implementation. When it is being provided for the first time, the instance is
 * stored into its internal storage. Later, the stored instance is returned every time it is
 * requested. That is, each DoubleCheck instance is associated with a single instance of a specific
 * type T.
 */
public final class DoubleCheck<T> implements Provider<T>, Lazy<T> {

    /**
     * A placeholder object in {@link DoubleCheck} meaning the value associated with a particular
     * {@link Provider} has not yet been initialized.
     */
    private static final Object UNINITIALIZED = new Object();

    /** Holds the already-calculated value, or {@link #UNINITIALIZED}. */
    private volatile Object cache = UNINITIALIZED;

    /** The delegate that produces the value; cleared once the value has been cached. */
    private volatile Provider<T> provider;

    private DoubleCheck(Provider<T> provider) {
        this.provider = provider;
    }

    /**
     * Returns a {@code Lazy<T>} whose {@link #get()} method delegates to {@code provider}. In other
     * words, memoizes the result of {@code provider} in a {@code Lazy<T>}.
     *
     * <p>If {@code provider} is already a {@code Lazy<T>}, it is returned directly.
     */
    @SuppressWarnings("unchecked") // cast only happens when result comes from the same function
    public static <P extends Provider<T>, T> Lazy<T> lazy(P provider) {
        // DoubleCheck and InstanceFactory both implement Lazy, so they are returned without a new
        // wrapper.
        if (provider instanceof Lazy) {
            return (Lazy<T>) provider;
        } else {
            return new DoubleCheck<T>(Preconditions.checkNotNull(provider));
        }
    }

    /**
     * Returns a {@code Provider<T>} that caches the value from the given delegate provider.
     *
     * <p>If {@code provider} is already a {@link DoubleCheck}, it is returned directly.
     */
    @SuppressWarnings("unchecked")
    public static <P extends Provider<T>, T> Provider<T> provider(P provider) {
        Preconditions.checkNotNull(provider);
        // Rewrapping would only add a second cache layer with no effect.
        if (provider instanceof DoubleCheck) {
            return provider;
        }
        return new DoubleCheck<T>(provider);
    }

    /** Throws if a value was already cached and differs from the newly produced one. */
    public static Object checkCircular(Object valueCache, Object factoryProduced) {
        // Fires only when provider.get() re-entered this get on the same thread, cached one value
        // and then returned another. Returning the same object passes.
        if (valueCache != UNINITIALIZED && valueCache != factoryProduced)
            throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + valueCache + " & " + factoryProduced + ". This is likely due to a circular dependency.");
        return factoryProduced;
    }

    @SuppressWarnings("unchecked") // cast only happens when result comes from the same function
    @Override
    public T get() {
        // Fast path: once a value exists, only the volatile cache is read and no lock is taken.
        Object local = cache;
        if (local == UNINITIALIZED) {
            synchronized (this) {
                // Read again under the lock, because another thread may have filled the cache
                // while this one waited.
                local = cache;
                if (local == UNINITIALIZED) {
                    // If this throws, cache stays UNINITIALIZED and provider is kept, so the next
                    // call retries.
                    local = provider.get();
                    // cache is read again rather than trusting local, to catch a value stored by a
                    // recursive call.
                    cache = checkCircular(cache, local);
                    // Null out the reference to the provider. We are never going to need it again, so we
                    // can make it eligible for GC.
                    provider = null;
                }
            }
        }
        return (T) local;
    }
}

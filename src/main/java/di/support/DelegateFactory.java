package di.support;

import javax.inject.Provider;

/** A {@link Factory} that forwards to a delegate provider set later via {@link #setDelegate}. */
public final class DelegateFactory<T> implements Factory<T> {
    private Provider<T> delegate;

    @Override
    public T get() {
        // Calling get before setDelegate throws IllegalStateException.
        if (delegate == null) {
            throw new IllegalStateException();
        }
        return delegate.get();
    }

    /**
     * Sets {@code delegate} as the {@link Provider} that {@code delegateFactory} will delegate to.
     * Throws {@link IllegalStateException} if a delegate has already been set.
     */
    public static <T> void setDelegate(Provider<T> delegateFactory, Provider<T> delegate) {
        Preconditions.checkNotNull(delegate);
        // Passing a provider that is not a DelegateFactory throws ClassCastException here.
        DelegateFactory<T> asDelegateFactory = (DelegateFactory<T>) delegateFactory;
        // A delegate can be set only once. A second call throws.
        if (asDelegateFactory.delegate != null) {
            throw new IllegalStateException();
        }
        asDelegateFactory.delegate = delegate;
    }
}

package disposables;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

/**
 * An abstract AtomicReference-based base class for disposable references.
 *
 * @param <T> the reference type
 */
abstract class ReferenceDisposable<T> extends AtomicReference<T> implements Disposable {

    ReferenceDisposable(T value) {
        super(value);
        // super has to run first, so the check follows the store; a null value still throws before
        // the object is returned.
        Objects.requireNonNull(value, "value is null");
    }

    /**
     * Dispatch the non-null reference who called this.dispose() successfully.
     * @param value the non-null reference to dispatch to the callback
     */
    protected abstract void dispatch(T value);

    @Override
    public final boolean isDisposed() {
        // The held reference is the only state: null means disposed.
        return get() == null;
    }

    @Override
    public final void dispose() {
        // if already disposed, just do nothing
        if (get() != null) {
            // fetch and set the target to null atomically
            T o = getAndSet(null);

            // check if we successfully nulled it out
            if (o != null) {
                // getAndSet lets only one caller get the value, so dispatch runs at most once even
                // with concurrent dispose calls.
                dispatch(o);
            }
        }
    }
}

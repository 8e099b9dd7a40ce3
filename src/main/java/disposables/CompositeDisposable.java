/*
 * Disposes a set of disposables as a group. Once disposed it stays disposed and disposes anything
 * added later instead of storing it. Each mutator checks the volatile flag before taking the lock
 * and checks it again inside. The set is detached under the lock and disposed outside it, so
 * callbacks never run while the monitor is held.
 */
package disposables;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.util.ExceptionHelper;
import io.reactivex.internal.util.OpenHashSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A disposable container that can hold multiple other disposables.
 */
public final class CompositeDisposable implements Disposable, DisposableContainer {

    /**
     * Created on the first add, set back to null by clear and dispose, and guarded by this
     * object's monitor.
     */
    OpenHashSet<Disposable> disposables;

    volatile boolean disposed;

    @Override
    public boolean remove(Disposable disposable) {
        Objects.requireNonNull(disposable, "disposable is null");

        if (disposed)
            return false;

        synchronized (this) {
            if (disposed)
                return false;

            OpenHashSet<Disposable> d = disposables;

            // Returns false when the set was never created or does not hold the item; a removed
            // item is not disposed.
            if (d == null || !d.remove(disposable))
                return false;
        }

        return true;
    }

    @Override
    public boolean removeAndDispose(Disposable disposable) {
        if (remove(disposable)) {
            disposable.dispose();
            return true;
        }
        return false;
    }

    @Override
    public boolean add(Disposable disposable) {
        Objects.requireNonNull(disposable, "disposable is null");
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    OpenHashSet<Disposable> d = disposables;
                    if (d == null) {
                        d = new OpenHashSet<>();
                        disposables = d;
                    }

                    d.add(disposable);
                    return true;
                }
            }
        }

        // Reached only when the container is already disposed, so the rejected resource is still
        // released.
        disposable.dispose();
        return false;
    }

    /**
     * Removes and disposes all disposable from this <code>CompositeDisposable</code>,
     * but does not dispose the <code>CompositeDisposable</code>, and you can still
     * use the <code>CompositeDisposable</code> to hold others disposable.
     */
    public void clear() {
        if (disposed) {
            return;
        }

        OpenHashSet<Disposable> disposables;

        synchronized (this) {
            if (disposed) {
                return;
            }

            disposables = this.disposables;
            this.disposables = null;
        }

        disposeAll(disposables);
    }

    /**
     * Disposes every entry and collects non-fatal failures, so one failing item does not stop the
     * rest; the instanceof check skips null slots. A single error is rethrown on its own, wrapped
     * if it is checked, and two or more errors become a CompositeException.
     */
    void disposeAll(OpenHashSet<Disposable> disposables) {
        if (disposables == null)
            return;

        List<Throwable> errors = null;
        for (Object item : disposables.keys()) {
            if (item instanceof Disposable) {
                try {
                    ((Disposable) item).dispose();
                } catch (Throwable ex) {
                    Exceptions.throwIfFatal(ex);
                    if (errors == null) errors = new ArrayList<>();
                    errors.add(ex);
                }
            }
        }

        if (errors != null) {
            if (errors.size() == 1)
                throw ExceptionHelper.wrapOrThrow(errors.get(0));

            throw new CompositeException(errors);
        }
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }

    @Override
    public void dispose() {
        if (disposed) {
            return;
        }

        OpenHashSet<Disposable> disposables;

        synchronized (this) {
            if (disposed) {
                return;
            }

            // Setting this before detaching the set means a later add that takes the lock sees the
            // flag and disposes its argument.
            disposed = true;
            disposables = this.disposables;
            this.disposables = null;
        }

        disposeAll(disposables);
    }
}

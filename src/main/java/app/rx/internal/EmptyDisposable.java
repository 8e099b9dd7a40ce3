package app.rx.internal;

import disposables.Disposable;

/**
 * A disposable that is already disposed.
 */
public enum EmptyDisposable implements Disposable {
    INSTANCE;

    @Override
    public boolean isDisposed() {
        return true;
    }

    @Override
    public void dispose() {
    }
}

package disposables;

import io.reactivex.functions.Action;
import io.reactivex.internal.util.ExceptionHelper;

/**
 * Runs the wrapped action once, on the first dispose call that finds it still set.
 */
final class ActionDisposable extends ReferenceDisposable<Action> {

    ActionDisposable(Action action) {
        super(action);
    }

    @Override
    protected void dispatch(Action action) {
        try {
            action.run();
        } catch (Throwable t) {
            // Checked throwables from the action are passed through ExceptionHelper.wrapOrThrow so
            // dispose can rethrow them.
            throw ExceptionHelper.wrapOrThrow(t);
        }
    }

    @Override
    public String toString() {
        return "ActionDisposable(disposed=" + isDisposed() + ", " + get() + ")";
    }
}

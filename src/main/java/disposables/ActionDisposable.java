package disposables;

import app.rx.support.ExceptionHelper;
import app.util.function.Action;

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
            // Checked throwables from the action are passed through ExceptionHelper.propagate so
            // dispose can rethrow them.
            throw ExceptionHelper.propagate(t);
        }
    }

    @Override
    public String toString() {
        return "ActionDisposable(disposed=" + isDisposed() + ", " + get() + ")";
    }
}

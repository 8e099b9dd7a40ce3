package disposables;

import io.reactivex.functions.Action;
import io.reactivex.internal.functions.Functions;
import app.rx.internal.EmptyDisposable;
import java.util.Objects;

/**
 * Factory methods for Disposable instances.
 */
public final class Disposables {

    /**
     * Returns the shared empty Disposable instance.
     * @return the shared empty instance
     */
    public static Disposable empty() {
        return EmptyDisposable.INSTANCE;
    }

    /**
     * Returns a disposable which is backed by Noop action.
     * @return a disposable which is backed by Noop action
     */
    public static Disposable fromNoop() {
        // Each call makes a new instance, unlike the shared one returned by empty().
        return fromRunnable(Functions.EMPTY_RUNNABLE);
    }

    /**
     * Constructs a Disposable with the given action as the disposable callback.
     *
     * @param action the action to wrap, not null
     * @return the new Disposable instance
     * @throws NullPointerException if action is null
     */
    public static Disposable fromAction(Action action) {
        // Checked here as well as in ReferenceDisposable, so the message names the action
        // parameter.
        Objects.requireNonNull(action, "action is null");
        return new ActionDisposable(action);
    }

    /**
     * Constructs a Disposable with the given runnable as the disposable callback.
     *
     * @param run the runnable to wrap, not null
     * @return the new Disposable instance
     * @throws NullPointerException if run is null
     */
    public static Disposable fromRunnable(Runnable run) {
        Objects.requireNonNull(run, "run is null");
        return new RunnableDisposable(run);
    }
}

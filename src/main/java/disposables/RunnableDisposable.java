package disposables;

/**
 * Runs its runnable once, on the first dispose.
 */
final class RunnableDisposable extends ReferenceDisposable<Runnable> {

    RunnableDisposable(Runnable value) {
        super(value);
    }

    @Override
    protected void dispatch(Runnable value) {
        value.run();
    }
}

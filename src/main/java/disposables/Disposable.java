package disposables;

/**
 * Represents a disposable resource.
 *
 */
public interface Disposable {

    /**
     * Returns true if this resource has been disposed, but also false if not.
     *
     * @return boolean flag whether this resource has been disposed or not.
     */
    boolean isDisposed();

    /**
     * Dispose the resources held by the disposable, but also do nothing if if has already been disposed.
     */
    void dispose();
}

package disposables;

/**
 * Holds disposables: add, remove without disposing, and remove with disposing.
 */
interface DisposableContainer {

    boolean add(Disposable disposable);

    boolean remove(Disposable disposable);

    boolean removeAndDispose(Disposable disposable);
}

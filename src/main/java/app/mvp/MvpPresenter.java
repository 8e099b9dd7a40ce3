/*
 * Contract a view uses to drive its presenter: attach and detach around visibility, notice of view
 * destruction, and a final destroy.
 */
package app.mvp;

public interface MvpPresenter<V extends MvpView> {
    void attachView(V view);

    void destroy();

    void detachView();

    void onViewDestroyed();
}

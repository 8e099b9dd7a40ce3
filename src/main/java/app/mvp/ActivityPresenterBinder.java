/*
 * Sets the protected presenter field of an MvpActivity from outside its subclasses, with generics
 * keeping the presenter and view types matched.
 */
package app.mvp;

public final class ActivityPresenterBinder<
        P extends MvpPresenter<? super V>,
        V extends MvpView
> {

    public static <
            P extends MvpPresenter<? super V>,
            V extends MvpView
    > void setPresenter(MvpActivity<P, V> mvpActivity, P presenter) {
        mvpActivity.presenter = presenter;
    }

}

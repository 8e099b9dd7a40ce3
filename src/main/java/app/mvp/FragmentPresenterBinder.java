/*
 * Sets the protected presenter field of an MvpFragment from outside its subclasses, with generics
 * keeping the presenter and view types matched.
 */
package app.mvp;

public final class FragmentPresenterBinder<
        P extends MvpPresenter<? super V>,
        V extends MvpView
> {

    public static <
            P extends MvpPresenter<? super V>,
            V extends MvpView
    > void setPresenter(MvpFragment<P, V> mvpFragment, P presenter) {
        mvpFragment.presenter = presenter;
    }

}

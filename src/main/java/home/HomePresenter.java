/*
 * Presenter contract bound to HomeView; declares no members of its own.
 */
package home;

import app.mvp.MvpPresenter;

public interface HomePresenter extends MvpPresenter<HomeView> {

}

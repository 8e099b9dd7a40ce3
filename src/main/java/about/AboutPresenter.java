/*
 * Presenter contract for the About screen: open a link or close.
 */
package about;

import androidx.annotation.NonNull;

import app.mvp.MvpPresenter;

public interface AboutPresenter extends MvpPresenter<AboutView> {

    void openLink(@NonNull LinkType linkType);

    void close();
}

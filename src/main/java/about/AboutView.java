/*
 * What the About presenter asks its screen to do.
 */
package about;

import androidx.annotation.NonNull;

import app.mvp.MvpView;

public interface AboutView extends MvpView {

    void openUrl(@NonNull String url);

    void close();

    void showVersion(boolean isPro);
}

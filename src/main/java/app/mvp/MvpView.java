/*
 * Minimal view contract: anything that can show a text message to the user.
 */
package app.mvp;

public interface MvpView {
    void showMessage(String message);
}

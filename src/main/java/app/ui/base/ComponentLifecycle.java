/*
 * Lifecycle callbacks a fragment forwards to its screen presenter.
 */
package app.ui.base;

public interface ComponentLifecycle {
    void setup();
    void dispose();

    void onStart();
    void onStop();
}

package app.callbacks;

/**
 * Receives start, stop and destroy notifications, with one method for each.
 */
public interface LifecycleCallbacks {
    void onStart();

    void onStop();

    void onDestroy();
}

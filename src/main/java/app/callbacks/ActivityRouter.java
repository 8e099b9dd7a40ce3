package app.callbacks;

/**
 * Opens the history, settings and about screens, with one method for each.
 */
public interface ActivityRouter {
    void openHistory();

    void openSettings();

    void openAbout();
}

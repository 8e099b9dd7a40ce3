package app.ui.selection;

/**
 * The rate-the-app prompt as the home screen asks it (RatingPrompter implements it).
 */
public interface RatePrompt {

    /** Whether the rate dialog should show now. */
    boolean shouldPrompt();

    /** Stops further prompts (the user chose Rate or No thanks). */
    void stopPrompting();

    /** Records one launch of the home screen. */
    void countLaunch();

    /** The store page to open for rating. */
    String getPlayStoreUrl();
}

package app.component2;

import app.runner.BlockRunner;
import com.nordedor.panorama.App;

/**
 * Sets the API registry on the application.
 */
public final class AppCallbackBinder {

    /**
     * Replaces any runner already set, with no null check.
     */
    public static void setBlockRunner(App app, BlockRunner blockRunner) {
        app.blockRunner = blockRunner;
    }
}

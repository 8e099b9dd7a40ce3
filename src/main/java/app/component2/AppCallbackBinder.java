package app.component2;

import app.runner.ApiRegistry;
import com.nordedor.panorama.App;

/**
 * Sets the API registry on the application.
 */
public final class AppCallbackBinder {

    /**
     * Replaces any registry already set, with no null check.
     */
    public static void setApiRegistry(App app, ApiRegistry registry) {
        app.registry = registry;
    }
}

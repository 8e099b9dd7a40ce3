package app.ui.viewmodel;

import app.callbacks.ActivityRouter;
import app.resources.ResourceManager;

/**
 * The settings screen's dependencies from the home screen: its resources and the activity router.
 */
public interface SettingsDependencies {
    ResourceManager getResourceManager();

    ActivityRouter getActivityRouter();
}

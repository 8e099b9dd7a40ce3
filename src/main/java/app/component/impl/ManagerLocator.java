package app.component.impl;

import app.callbacks.ActivityRouter;
import app.resources.ResourceManager;

/*
 * Component dependency section
 * should be passed to component builder
 */
public interface ManagerLocator {

    /**
     * Must not return null. The component rejects null when it builds the presenter.
     */
    ResourceManager getResourceManager();

    /**
     * Supplies the activity router handed to the presenter.
     */
    ActivityRouter getActivityRouter();
}

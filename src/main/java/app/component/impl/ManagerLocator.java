package app.component.impl;

import app.callbacks.LifecycleCallbacks;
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
     * Supplies the lifecycle callbacks handed to the presenter.
     */
    LifecycleCallbacks getServices();
}

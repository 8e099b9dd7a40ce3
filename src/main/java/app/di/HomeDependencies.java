package app.di;

import app.resources.ResourceManager;

/**
 * What the application hands to the home component.
 */
public interface HomeDependencies {
    ResourceManager getResourceManager();
}

package com.nordedor.panorama.common.di;

import app.di.HomeDependencies;

/**
 * Implemented by the Application: the app-level dependencies of the home screen.
 */
public interface ApplicationComponentProvider {
    HomeDependencies provideComponent();
}

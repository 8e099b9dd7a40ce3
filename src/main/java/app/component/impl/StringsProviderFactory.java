/*
 * Adapts StringsModule to the Factory interface so the dashboard component can get a
 * DashboardItemMapper lazily. get() resolves the resource manager and calls the module each time,
 * so every call returns a newly built mapper with freshly read strings.
 */
package app.component.impl;

import app.dashboard.DashboardItemMapper;
import app.resources.ResourceManager;
import di.support.Factory;
import di.support.Preconditions;
import javax.inject.Provider;

public final class StringsProviderFactory implements Factory<DashboardItemMapper> {
    private final StringsModule module;

    private final Provider<ResourceManager> resourceManagerProvider;

    public StringsProviderFactory(StringsModule module, Provider<ResourceManager> resourceManagerProvider) {
        this.module = module;
        this.resourceManagerProvider = resourceManagerProvider;
    }

    public static StringsProviderFactory create(StringsModule module, Provider<ResourceManager> resourceManagerProvider) {
        return new StringsProviderFactory(module, resourceManagerProvider);
    }

    /**
     * Callable without a factory instance when a ResourceManager is already at hand; the module's
     * result goes through checkProvidesNotNull.
     */
    public static DashboardItemMapper provideDashboardItemMapper(StringsModule module, ResourceManager resourceManager) {
        return Preconditions.checkProvidesNotNull(module.provideDashboardItemMapper(resourceManager));
    }

    @Override
    public DashboardItemMapper get() {
        return provideDashboardItemMapper(module, resourceManagerProvider.get());
    }
}

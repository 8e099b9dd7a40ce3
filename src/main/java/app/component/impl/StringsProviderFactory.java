package app.component.impl;

import app.dashboard.DashboardItemMapper;
import app.resources.ResourceManager;
import di.support.Factory;
import di.support.Preconditions;
import javax.inject.Provider;

public final class StringsProviderFactory implements Factory<DashboardItemMapper> {
    private final StringsModule module;

    private final Provider<ResourceManager> manager;

    public StringsProviderFactory(StringsModule module, Provider<ResourceManager> manager) {
        this.module = module;
        this.manager = manager;
    }

    public static StringsProviderFactory create(StringsModule module, Provider<ResourceManager> manager) {
        return new StringsProviderFactory(module, manager);
    }

    /**
     * A null mapper from the module is rejected here rather than passed to the presenter.
     */
    public static DashboardItemMapper provideStringArray(StringsModule module, ResourceManager manager) {
        return Preconditions.checkProvidesNotNull(module.provideStrings(manager));
    }

    @Override
    public DashboardItemMapper get() {
        // Not scoped. Each get asks the provider for a resource manager again and builds a new
        // mapper with fresh string lookups.
        return provideStringArray(module, manager.get());
    }
}

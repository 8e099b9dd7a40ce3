package app.component.impl;

import app.dashboard.DashboardItemMapper;
import app.resources.ResourceManager;
import app.strings.Strings;

/**
 * Module that builds the dashboard item mapper from three resource strings.
 */
public final class StringsModule {

    /**
     * The mapper gets the strings by position in the order PINNED_SECTION, REMINDER_SECTION,
     * DEFAULT_SECTION. Reordering them changes which string it uses. The strings are looked up
     * anew on every call.
     */
    public final DashboardItemMapper provideDashboardItemMapper(ResourceManager resourceManager){
        return new DashboardItemMapper(new String[]{
                resourceManager.getString(Strings.PINNED_SECTION),
                resourceManager.getString(Strings.REMINDER_SECTION),
                resourceManager.getString(Strings.DEFAULT_SECTION)
        });
    }
}

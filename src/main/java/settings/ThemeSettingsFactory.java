/*
 * Dependency-injection factory for ThemeSettings. Each get call takes SharedPreferences from the
 * provider and wraps them in a new ThemeSettings. The static create and newInstance methods build
 * the factory or the settings object without an instance.
 */
package settings;

import android.content.SharedPreferences;

import di.support.Factory;
import javax.inject.Provider;

public final class ThemeSettingsFactory implements Factory<ThemeSettings> {

    private final Provider<SharedPreferences> preferencesProvider;

    public ThemeSettingsFactory(Provider<SharedPreferences> preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    public static ThemeSettingsFactory create(Provider<SharedPreferences> preferencesProvider) {
        return new ThemeSettingsFactory(preferencesProvider);
    }

    public static ThemeSettings newInstance(SharedPreferences preferences) {
        return new ThemeSettings(preferences);
    }

    @Override
    public ThemeSettings get() {
        return newInstance(preferencesProvider.get());
    }
}

/*
 * Builds the PRO flag store for injection; create is a static shortcut for the constructor.
 */
package storage;

import android.content.SharedPreferences;

import di.support.Factory;
import javax.inject.Provider;

/**
 * Factory of the PRO flag store over the app's preferences.
 */
public final class LocalStoreModule implements Factory<LocalStore> {
    private final Provider<SharedPreferences> preferencesProvider;

    public LocalStoreModule(Provider<SharedPreferences> preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public LocalStore get() {
        // Each call reads the provider again and returns a new store, with no caching; stores over
        // the same preferences see the same flag.
        return new LocalStore(preferencesProvider.get());
    }

    public static LocalStoreModule create(Provider<SharedPreferences> preferencesProvider) {
        return new LocalStoreModule(preferencesProvider);
    }
}

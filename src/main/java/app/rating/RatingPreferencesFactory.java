/*
 * Supplies RatingPreferences to the dependency graph. Each get wraps the SharedPreferences from
 * the given provider in a new instance.
 */
package app.rating;

import android.content.SharedPreferences;

import di.support.Factory;

import javax.inject.Provider;

public final class RatingPreferencesFactory implements Factory<RatingPreferences> {
    private final Provider<SharedPreferences> preferencesProvider;

    public RatingPreferencesFactory(Provider<SharedPreferences> preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    public static RatingPreferencesFactory create(Provider<SharedPreferences> preferencesProvider) {
        return new RatingPreferencesFactory(preferencesProvider);
    }

    @Override
    public RatingPreferences get() {
        // RatingPreferences keeps no state of its own, so instances over the same
        // SharedPreferences read and write the same stored values.
        return new RatingPreferences(preferencesProvider.get());
    }
}

package app.storage;

import app.alarm.api.AppEnvironment;
import app.di.preferences.PreferencesProvider;

/**
 * The rate-prompt API: the RatingPrompter over the app's stored rating state.
 */
public interface StorageComponent extends PreferencesProvider {

    interface Factory {

        StorageComponent create(AppEnvironment appEnvironment);
    }
}

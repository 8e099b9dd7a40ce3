package components;

import app.settings.SettingsRepository;

/**
 * The preferences API: the settings repository.
 */
public interface RepositoryComponent {

    SettingsRepository getRepository();
}

/*
 * Component that builds the settings repository from an AppEnvironment. The Builder rejects a null
 * environment and constructs the component, whose constructor runs initialize to chain the
 * providers. The chain runs from environment context to shared preferences, then to ThemeSettings,
 * then through DoubleCheck.provider as the repository provider. getRepository reads through that
 * last provider.
 */
package preferences;

import android.content.Context;
import android.content.SharedPreferences;

import app.alarm.api.AppEnvironment;
import di.support.DoubleCheck;
import di.support.Preconditions;
import javax.inject.Provider;
import app.settings.SettingsRepository;
import settings.ThemeSettings;
import settings.ThemeSettingsFactory;

public final class DaggerPreferencesComponent implements PreferencesComponent {

	private static final class ContextProvider implements Provider<Context> {
		private final AppEnvironment appEnvironment;

		ContextProvider(AppEnvironment appEnvironment) {
			this.appEnvironment = appEnvironment;
		}

		@Override
		public Context get() {
			// The context is read from the environment on each get and is not captured when the
			// component is built.
			return Preconditions.checkComponentNotNull(this.appEnvironment.getContext());
		}
	}

	private Provider<Context> contextProvider;
	private Provider<SettingsRepository> repositoryProvider;
	private Provider<SharedPreferences> sharedPreferencesProvider;
	private Provider<ThemeSettings> themeSettingsProvider;

	private static final class Builder implements PreferencesComponent.Factory {
		@Override
		public PreferencesComponent create(AppEnvironment appEnvironment) {
			Preconditions.checkNotNull(appEnvironment);
			return new DaggerPreferencesComponent(appEnvironment);
		}
	}

	private DaggerPreferencesComponent(AppEnvironment appEnvironment) {
		initialize(appEnvironment);
	}

	public static PreferencesComponent.Factory builder() {
		return new Builder();
	}

	@Override
	public SettingsRepository getRepository() {
		return this.repositoryProvider.get();
	}

	/**
	 * Order matters: each provider takes the one assigned before it, so a reordered step would
	 * pass a still-null field into a factory.
	 */
	private void initialize(AppEnvironment appEnvironment) {
		this.contextProvider = new ContextProvider(appEnvironment);
		this.sharedPreferencesProvider = SharedPreferencesFactory.create(this.contextProvider);
		this.themeSettingsProvider = ThemeSettingsFactory.create(this.sharedPreferencesProvider);
		// The ThemeSettings provider is cast raw and wrapped by DoubleCheck.provider to serve as
		// the repository provider.
		this.repositoryProvider = DoubleCheck.provider((Provider) this.themeSettingsProvider);
	}
}

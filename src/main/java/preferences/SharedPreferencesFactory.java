/*
 * Factory that turns a Context provider into SharedPreferences. Each get pulls a Context and
 * passes it to provideSharedPreferences. That method delegates to PreferencesModule.impl and
 * passes the result through Preconditions.checkProvidesNotNull. DaggerPreferencesComponent links
 * it through create right after its context provider.
 */
package preferences;

import android.content.Context;
import android.content.SharedPreferences;

import di.support.Factory;
import di.support.Preconditions;
import javax.inject.Provider;

public final class SharedPreferencesFactory implements Factory<SharedPreferences> {
	private final Provider<Context> contextProvider;

	public SharedPreferencesFactory(Provider<Context> contextProvider) {
		this.contextProvider = contextProvider;
	}

	public static SharedPreferencesFactory create(Provider<Context> contextProvider) {
		return new SharedPreferencesFactory(contextProvider);
	}

	@Override
	public SharedPreferences get() {
		return provideSharedPreferences(this.contextProvider.get());
	}

	public static SharedPreferences provideSharedPreferences(Context context) {
		return Preconditions.checkProvidesNotNull(PreferencesModule.impl.provideSharedPreferences(context));
	}
}

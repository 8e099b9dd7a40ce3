/*
 * Holds a single PreferencesModuleImpl, exposed as the constant impl. Its provideSharedPreferences
 * opens a fixed-name preferences file in Android's MODE_PRIVATE, which limits access to the
 * calling app. The private constructor leaves the static instance as the only one.
 */
package preferences;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

public interface PreferencesModule {
	public static final PreferencesModuleImpl impl = PreferencesModuleImpl.instance;

	public static final class PreferencesModuleImpl {
		static final PreferencesModuleImpl instance = new PreferencesModuleImpl();

		private PreferencesModuleImpl() {
		}

		public final SharedPreferences provideSharedPreferences(Context context) {
			Intrinsics.checkNotNullParameter(context, "context");
			SharedPreferences sharedPreferences = context.getSharedPreferences("panorama_prefs", Context.MODE_PRIVATE);
			Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPreferences(\"panorama_prefs\", Context.MODE_PRIVATE)");
			return sharedPreferences;
		}
	}
}

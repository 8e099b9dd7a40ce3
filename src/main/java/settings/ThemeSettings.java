/*
 * Stores theme choices in SharedPreferences. The theme mode is kept as a ThemeMode ordinal under
 * key_theme_mode, and the expanded colour palette flag is kept as a boolean. Writes use apply,
 * which updates the in-memory preferences at once and saves to disk in the background.
 */
package settings;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.settings.SettingsRepository;
import app.settings.ThemeMode;

public final class ThemeSettings implements SettingsRepository {

    public static final Companion Companion = new Companion(null);

    @NonNull
    private final SharedPreferences preferences;

    public ThemeSettings(@NonNull SharedPreferences preferences) {
        Intrinsics.checkNotNullParameter(preferences, "preferences");
        this.preferences = preferences;
    }

    @NonNull
    @Override
    public ThemeMode getThemeMode() {
        // Uses the stored ordinal as an index into ThemeMode.values(), defaulting to
        // FOLLOW_SYSTEM. Reordering ThemeMode changes what stored numbers mean, and an
        // out-of-range number throws ArrayIndexOutOfBoundsException.
        return ThemeMode.values()[preferences.getInt("key_theme_mode", ThemeMode.FOLLOW_SYSTEM.ordinal())];
    }

    @Override
    public void setThemeMode(@NonNull ThemeMode themeMode) {
        Intrinsics.checkNotNullParameter(themeMode, "themeMode");
        preferences.edit().putInt("key_theme_mode", themeMode.ordinal()).apply();
    }

    @Override
    public boolean isExpandedColorPalette() {
        return preferences.getBoolean("key_expanded_color_palette", false);
    }

    @Override
    public void setExpandedColorPalette(boolean isExpanded) {
        preferences.edit().putBoolean("key_expanded_color_palette", isExpanded).apply();
    }


    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

package app.settings;

/**
 * The stored appearance settings (ThemeSettings keeps them in SharedPreferences).
 */
public interface SettingsRepository {

    ThemeMode getThemeMode();

    void setThemeMode(ThemeMode themeMode);

    boolean isExpandedColorPalette();

    void setExpandedColorPalette(boolean isExpanded);
}

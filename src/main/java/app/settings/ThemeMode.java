package app.settings;

/**
 * The app's night mode choice. ThemeSettings stores it by ordinal, so the order stays fixed.
 */
public enum ThemeMode {
    LIGHT,
    DARK,
    FOLLOW_SYSTEM
}

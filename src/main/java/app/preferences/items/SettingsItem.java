package app.preferences.items;

/**
 * A row of the settings list: an action, a switch or the theme mode.
 */
public interface SettingsItem {
}

package app.preferences.items;

/**
 * What a settings row does when it is clicked.
 */
public enum ActionType {
    CHANGE_THEME_MODE,
    EXPORT_DATA,
    IMPORT_DATA,
    OPEN_SCREEN_HISTORY,
    EXPANDED_COLOR_PALETTE,
    UPGRADE_TO_PRO_VERSION,
    OPEN_SCREEN_ABOUT
}

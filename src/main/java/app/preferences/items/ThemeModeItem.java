/*
 * Holds the theme row's title, subtitle and action as final fields, so showing a new theme mode
 * needs a new item.
 */
package app.preferences.items;

/**
 * The theme row: its subtitle names the current theme mode.
 */
public final class ThemeModeItem implements SettingsItem {
    private final String title;
    private final String subtitle;
    private final ActionType action;

    public ThemeModeItem(String title, String subtitle, ActionType action) {
        this.title = title;
        this.subtitle = subtitle;
        this.action = action;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public ActionType getAction() {
        return action;
    }
}

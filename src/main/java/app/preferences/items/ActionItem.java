package app.preferences.items;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A clickable row with a title, an optional subtitle and an optional background colour.
 */
public final class ActionItem implements SettingsItem {
    private final String title;
    private final String subtitle;
    private final ActionType action;
    private final Integer backgroundColor;

    public ActionItem(String title, String subtitle, ActionType action, Integer backgroundColor) {
        this.title = title;
        this.subtitle = subtitle;
        this.action = action;
        this.backgroundColor = backgroundColor;
    }

    /** Mask bit 2 leaves the subtitle out, bit 8 the background colour. */
    public ActionItem(String title, String subtitle, ActionType action, Integer backgroundColor, int mask, DefaultConstructorMarker marker) {
        this(title, (mask & 2) != 0 ? null : subtitle, action, (mask & 8) != 0 ? null : backgroundColor);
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

    public Integer getBackgroundColor() {
        return backgroundColor;
    }
}

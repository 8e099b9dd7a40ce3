/*
 * Immutable data for a settings row with a switch: its title, an optional subtitle, the checked
 * state and the action a click triggers.
 */
package app.preferences.items;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A row with a switch showing an on/off setting.
 */
public final class SwitchItem implements SettingsItem {
    private final String title;
    private final String subtitle;
    /**
     * Fixed at construction, so showing a toggled switch needs a new SwitchItem.
     */
    private final boolean checked;
    private final ActionType action;

    public SwitchItem(String title, String subtitle, boolean checked, ActionType action) {
        this.title = title;
        this.subtitle = subtitle;
        this.checked = checked;
        this.action = action;
    }

    /** Mask bit 2 leaves the subtitle out. */
    public SwitchItem(String title, String subtitle, boolean checked, ActionType action, int mask, DefaultConstructorMarker marker) {
        // For example, mask 2 or mask 10 yields a null subtitle, while mask 0 keeps the subtitle
        // given. Other bits change nothing here.
        this(title, (mask & 2) != 0 ? null : subtitle, checked, action);
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public boolean isChecked() {
        return checked;
    }

    public ActionType getAction() {
        return action;
    }
}

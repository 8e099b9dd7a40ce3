/*
 * Maps the no-colour case to fixed colour resources for the swipe backgrounds and the icon tint.
 * Every method ignores its argument and returns a new ResColor.
 */
package swipe;

import com.nordedor.panorama.R;

import richtext.Color;
import richtext.ResColor;

/**
 * Colours of the dashboard's swipe actions, read off Color.DEFAULT.
 */
public final class SwipeColors {
    private SwipeColors() {
    }

    public static ResColor deleteBackground(Color.NoColor color) {
        return new ResColor(R.color.swipe_delete_background);
    }

    public static ResColor reminderBackground(Color.NoColor color) {
        return new ResColor(R.color.swipe_reminder_background);
    }

    public static ResColor pinBackground(Color.NoColor color) {
        return new ResColor(R.color.swipe_pin_background);
    }

    public static Color iconTint(Color.NoColor color) {
        return new ResColor(R.color.swipe_icon_tint);
    }
}

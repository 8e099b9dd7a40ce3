package ui.theme;

import com.nordedor.panorama.R;

import richtext.Color;
import richtext.ResColor;

/**
 * Colours of the theme that have no note colour to follow.
 */
public final class ThemeColors {
    private ThemeColors() {
    }

    /** The background of the reminder pickers' panel. */
    public static Color resolve(Color.NoColor color) {
        return new ResColor(R.color.reminder_panel_background);
    }
}

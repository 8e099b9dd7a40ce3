package app.resources;

import com.nordedor.panorama.R;

/**
 * The status bar colours: the normal one, and the one under the dimmed theme sheet.
 */
public final class ColorIds {
    public static final int firstId = R.color.status_bar;
    public static final int secondId = R.color.status_bar_dimmed;

    private ColorIds() {
    }
}

package app.resources;

import com.nordedor.panorama.R;

/**
 * The status bar colours: the normal one, and the one under the dimmed theme sheet.
 */
public final class ColorIds {
    public static final int statusBar = R.color.status_bar;
    public static final int statusBarDimmed = R.color.status_bar_dimmed;

    private ColorIds() {
    }
}

package app.resources;

import com.nordedor.panorama.R;

/**
 * The settings screen's toolbar title.
 */
public final class StringIds {
    public static final int title = R.string.settings_title;

    private StringIds() {
    }
}

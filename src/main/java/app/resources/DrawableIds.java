package app.resources;

import com.nordedor.panorama.R;

/**
 * The settings screen's navigation icon.
 */
public final class DrawableIds {
    public static final int backIcon = R.drawable.ic_back;

    private DrawableIds() {
    }
}

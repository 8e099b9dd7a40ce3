package app.resources;

import com.nordedor.panorama.R;

/**
 * The settings screen's view ids: its toolbar, the theme sheet's options and its dim background.
 */
public final class ViewIds {
    public static final int toolbar = R.id.toolbar;
    public static final int followSystem = R.id.title_view;
    public static final int light = R.id.first_option_view;
    public static final int dark = R.id.second_option_view;
    public static final int close = R.id.view_dialog_background;

    private ViewIds() {
    }
}

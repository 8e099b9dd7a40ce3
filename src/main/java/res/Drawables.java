/*
 * Static drawable resource ids for the dashboard's swipe actions and its empty state. The class
 * only carries constants.
 */
package res;

import com.nordedor.panorama.R;

/**
 * Drawable ids of the dashboard rows.
 */
public final class Drawables {
    public static final int deleteIcon = R.drawable.ic_swipe_delete;
    public static final int deleteReminderIcon = R.drawable.ic_swipe_delete_reminder;
    public static final int setReminderIcon = R.drawable.ic_swipe_set_reminder;
    public static final int pinIcon = R.drawable.ic_swipe_pin;
    public static final int unpinIcon = R.drawable.ic_swipe_unpin;
    public static final int emptyIcon = R.drawable.ic_dashboard_empty;

    /**
     * Never instantiated; only the static ids are read.
     */
    private Drawables() {
    }
}

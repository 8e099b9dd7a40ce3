package res;

import com.nordedor.panorama.R;

/**
 * String ids of the dashboard rows.
 */
public final class Strings {
    public static final int emptyText = R.string.dashboard_empty;

    private Strings() {
    }
}

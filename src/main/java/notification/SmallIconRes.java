/*
 * Exposes the drawable id of the notification small icon as a constant assigned when the class
 * loads.
 */
package notification;

import com.nordedor.panorama.R;

public final class SmallIconRes {

    public static final int smallIconId;

    static {
        smallIconId = R.drawable.ic_notification;
    }
}

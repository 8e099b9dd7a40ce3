/*
 * Exposes the notification layout resource id as a constant assigned when the class loads.
 */
package notification;

import com.nordedor.panorama.R;

public final class NotificationLayoutIds {

    public static final int notificationLayoutId;

    static {
        notificationLayoutId = R.layout.notification_note;
    }
}

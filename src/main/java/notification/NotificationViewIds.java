/*
 * Holds the ids of the clickable background view and the text view inside the notification layout.
 */
package notification;

import com.nordedor.panorama.R;

public final class NotificationViewIds {

    public static final int backgroundViewId;

    public static final int textViewId;

    static {
        backgroundViewId = R.id.note_notification_background;
        textViewId = R.id.note_notification_text;
    }
}

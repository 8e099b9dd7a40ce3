package notification;

public final class NotificationLayoutIds {

    /**
     * Assigned once in the static initializer. PanoramaNotifier inflates its RemoteViews from this
     * layout.
     */
    public static final int notificationLayoutId;

    static {
        notificationLayoutId = 2131492941;
    }
}

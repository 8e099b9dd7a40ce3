package notification;

public final class NotificationViewIds {

    /**
     * Both ids are fixed at class initialization. PanoramaNotifier addresses views inside the
     * notification layout with them.
     */
    public static final int backgroundViewId;

    public static final int textViewId;

    static {
        backgroundViewId = 2131296420;
        textViewId = 2131296574;
    }
}

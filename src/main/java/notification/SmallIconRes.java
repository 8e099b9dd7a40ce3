package notification;

public final class SmallIconRes {

    /**
     * Assigned once in the static initializer. PanoramaNotifier passes it to setSmallIcon.
     */
    public static final int smallIconId;

    static {
        smallIconId = 2131165302;
    }
}

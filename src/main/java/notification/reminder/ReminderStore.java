package notification.reminder;

import app.notes.model.Note;

/**
 * The status bar as the notes see it: a note shown as a notification, a fired reminder shown with
 * a full-screen intent, and every notification removed.
 */
public interface ReminderStore {

    void show(Note note, boolean ongoing, boolean alert);

    void showFullScreen(Note note, boolean ongoing);

    void cancelAll();

    /** Default arguments for {@link #show}: ongoing defaults to true, alert to false. */
    final class DefaultImpls {
        /**
         * Bit 2 of mask means ongoing was left out, bit 4 that alert was. A non-null handler
         * throws.
         */
        public static void show$default(
                ReminderStore store, Note note, boolean ongoing, boolean alert, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: show");
            }
            store.show(note, (mask & 2) != 0 ? true : ongoing, (mask & 4) != 0 ? false : alert);
        }
    }
}

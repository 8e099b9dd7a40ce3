package reminders;

import io.reactivex.Completable;

/**
 * Reminder alarms: the reminder of a fired alarm shown, every reminder armed once, and the alarms
 * kept in step with the notes.
 */
public interface ReminderRepository {

    Completable showReminderForNote(long noteId);

    Completable scheduleAllReminders();

    Completable setAllAlarms();
}

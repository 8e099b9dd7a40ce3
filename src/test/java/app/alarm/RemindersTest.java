/*
 * Robolectric tests that drive the real App through its service registry. Notes are inserted into
 * the app's note store, and the tests poll the alarm manager and notification manager shadows
 * until the app's syncs show the effect. They cover the exact alarm set for a reminder, a fired
 * alarm shown and rearmed, pinned notes in the status bar, and state restored on boot. A fixed
 * clock checks the reminder time chosen after an alarm runs.
 */
package app.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import app.alarm.api.DateHelper;
import app.alarm.receiver.AlarmInteractorImpl;
import app.alarm.receiver.AlarmInteractorImplFactory;
import app.alarm.scheduling.ReminderDependencies;
import app.notes.NoteStore;
import app.notes.api.NoteStoreModule;
import app.notes.model.Note;
import app.notes.model.NoteType;
import app.runner.ServiceLocator;

import com.nordedor.panorama.App;
import com.nordedor.panorama.R;
import com.nordedor.panorama.domain.StartupReceiver;
import com.nordedor.panorama.feature_reminder_impl.android.AlarmReceiver;

import java.util.Date;
import java.util.concurrent.Callable;

import kotlin.jvm.internal.Reflection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLooper;

/** The real App from the manifest: its registry, its alarm and status bar syncs, its receivers. */
@RunWith(RobolectricTestRunner.class)
public class RemindersTest {
    /**
     * One hour in milliseconds, used both as an offset from now and as a repeat interval.
     */
    private static final long HOUR = 3_600_000L;

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Taken from the app's registry, so inserts reach the same store the app's alarm and status
     * bar syncs watch.
     */
    private final NoteStore store = get(NoteStoreModule.class).getNoteStore();
    private final AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
    private final NotificationManager notificationManager =
            (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    @SuppressWarnings("unchecked")
    private <T> T get(Class<T> api) {
        return (T) ServiceLocator.of(app).get(Reflection.getOrCreateKotlinClass(api));
    }

    private long insert(NoteType type, long reminderTime, long interval) {
        // Blocks for the value the store returns, which the tests use as the note id; only type,
        // reminder time and interval vary between callers.
        return store.insertNote(new Note(0L, "<b>call</b> Anna", 1000L, 0xff000000, 0xffffff00, type, reminderTime, interval, false)).blockingGet();
    }

    private Note stored(long id) {
        return store.getNote(String.valueOf(id)).blockingGet();
    }

    private static <T> T await(Callable<T> value) throws Exception {
        // Up to 250 rounds 20 ms apart, about five seconds. Each round runs pending main-looper
        // work first, then accepts any result that is neither null nor false.
        for (int i = 0; i < 250; i++) {
            ShadowLooper.idleMainLooper();
            T result = value.call();
            if (result != null && !Boolean.FALSE.equals(result)) {
                return result;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    private ScheduledAlarm alarmAt(long noteId, long at) throws Exception {
        return await(() -> {
            for (ScheduledAlarm alarm : shadowOf(alarmManager).getScheduledAlarms()) {
                // Matches both note id and trigger time, so a rearmed alarm at a later time is
                // told apart from the first one.
                if (shadowOf(alarm.operation).getSavedIntent().getLongExtra("key_note_id", 0L) == noteId
                        && alarm.triggerAtTime == at) {
                    return alarm;
                }
            }
            return null;
        });
    }

    private Notification shown(long id) throws Exception {
        // Notifications are looked up with the note id narrowed to int as their id.
        return await(() -> shadowOf(notificationManager).getNotification((int) id));
    }

    private static boolean ongoing(Notification notification) {
        return (notification.flags & Notification.FLAG_ONGOING_EVENT) != 0;
    }

    @Test
    public void reminderNoteGetsAnImmutableExactAlarmToTheReceiverAtItsTime() throws Exception {
        // Confirms the application under test is the manifest's App, so the registry and syncs are
        // the real ones.
        assertTrue(app instanceof App);
        long at = System.currentTimeMillis() + HOUR;

        ScheduledAlarm alarm = alarmAt(insert(NoteType.REMINDER, at, 0L), at);

        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        assertTrue(shadowOf(alarm.operation).isImmutable());
        assertEquals(AlarmReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void firedAlarmShowsTheReminderAndRearmsItsNextRepeat() throws Exception {
        shown(insert(NoteType.PINNED, 0L, 0L)); // the status bar sync has settled; it clears all on a change
        // One second in the past, so the alarm is already due when it is delivered by hand.
        long at = System.currentTimeMillis() - 1000L;
        long id = insert(NoteType.REMINDER, at, HOUR);

        // Delivers the scheduled intent straight to the receiver rather than waiting for the alarm
        // manager to fire.
        new AlarmReceiver().onReceive(app, shadowOf(alarmAt(id, at).operation).getSavedIntent());

        assertNotNull(shown(id).fullScreenIntent);
        // With a one-hour interval, the next alarm is expected exactly one hour after the fired
        // time.
        assertNotNull(alarmAt(id, at + HOUR));
        assertEquals(NoteType.REMINDER, stored(id).getType());
    }

    @Test
    public void firedAlarmOfANoteNoLongerAReminderCompletesAndShowsNothing() {
        // Calls the repository directly for a plain note; it must complete without posting a
        // notification or changing the type.
        long id = insert(NoteType.DEFAULT, 0L, 0L);

        get(ReminderDependencies.class).getReminderRepository().showReminderForNote(id).blockingAwait();

        assertNull(shadowOf(notificationManager).getNotification((int) id));
        assertEquals(NoteType.DEFAULT, stored(id).getType());
    }

    @Test
    public void pinnedNotesStayOngoingInTheStatusBarUntilUnpinnedOrDeleted() throws Exception {
        long unpinned = insert(NoteType.PINNED, 0L, 0L);
        long deleted = insert(NoteType.PINNED, 0L, 0L);

        Notification notification = shown(unpinned);
        assertTrue(ongoing(notification));
        assertNotNull(notificationManager.getNotificationChannel(notification.getChannelId()));
        assertEquals(R.layout.notification_note, notification.contentView.getLayoutId());
        shown(deleted);

        // Re-inserting under the existing id with type DEFAULT is how this test unpins the note.
        store.insertNote(new Note(unpinned, "<b>call</b> Anna", 1000L, 0xff000000, 0xffffff00, NoteType.DEFAULT, 0L, 0L, false)).blockingGet();
        store.deleteNote(String.valueOf(deleted), true).blockingAwait();

        // Polls until both lookups return null, so one notification lingering keeps the wait
        // going.
        await(() -> shadowOf(notificationManager).getNotification((int) unpinned) == null
                && shadowOf(notificationManager).getNotification((int) deleted) == null);
    }

    @Test
    public void bootClearsTheStatusBarThenRestoresPinnedNotesAndReminderAlarms() throws Exception {
        long pinned = insert(NoteType.PINNED, 0L, 0L);
        long at = System.currentTimeMillis() + HOUR;
        long reminder = insert(NoteType.REMINDER, at, 0L);
        shown(pinned);
        // Removes the alarm and all notifications, then posts an unrelated one with id 999, so the
        // boot receiver must both clear stale entries and rebuild the pinned note and the alarm.
        alarmManager.cancel(alarmAt(reminder, at).operation);
        notificationManager.cancelAll();
        notificationManager.notify(999, new Notification());

        new StartupReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));

        assertTrue(ongoing(shown(pinned)));
        assertNull(shadowOf(notificationManager).getNotification(999));
        assertNotNull(alarmAt(reminder, at));
    }

    /**
     * Only currentMillis and now reflect the given time; startOfDay and combineDateAndTime return
     * the date unchanged.
     */
    private static DateHelper clockAt(long now) {
        return new DateHelper() {
            @Override
            public long currentMillis() {
                return now;
            }

            @Override
            public Date now() {
                return new Date(now);
            }

            @Override
            public Date startOfDay(Date date) {
                return date;
            }

            @Override
            public Date combineDateAndTime(Date date, Date time) {
                return date;
            }
        };
    }

    private static long nextTime(long now, long reminderTime, long interval) {
        // Only the clock is supplied; the other four dependencies are null, so this computation
        // must run without them.
        AlarmInteractorImpl interactor = AlarmInteractorImplFactory.newInstance(null, null, null, clockAt(now), null);
        Note note = new Note(1L, "t", 0L, 0, 0, NoteType.REMINDER, reminderTime, interval, false);
        Note next = interactor.updateNoteAfterRunAlarm(note);
        // Fails for a note that stops being a reminder, so only repeating notes are passed here.
        assertEquals(NoteType.REMINDER, next.getType());
        return next.getReminderTime();
    }

    /**
     * From reminder time 1000 with interval 100, the repeats fall at 1100, 1200, 1300 and so on.
     * The expected time is the first repeat strictly after now: 1050 gives 1100, 1250 gives 1300,
     * and 1200 gives 1300.
     */
    @Test
    public void firedReminderWithoutRepeatIsPinnedElseMovesToItsFirstRepeatAfterNow() {
        Note once = new Note(1L, "t", 0L, 0, 0, NoteType.REMINDER, 1000L, 0L, false);
        // With interval 0 and the clock past its time, the fired note turns PINNED and its
        // reminder time is reset to 0.
        Note pinned = AlarmInteractorImplFactory.newInstance(null, null, null, clockAt(1050L), null).updateNoteAfterRunAlarm(once);
        assertEquals(NoteType.PINNED, pinned.getType());
        assertEquals(0L, pinned.getReminderTime());
        // fired within one interval of its time: the next repeat
        assertEquals(1100L, nextTime(1050L, 1000L, 100L));
        // fired several intervals late: the first repeat after now, not one interval later
        assertEquals(1300L, nextTime(1250L, 1000L, 100L));
        // fired exactly on a repeat: the one after it
        assertEquals(1300L, nextTime(1200L, 1000L, 100L));
    }
}

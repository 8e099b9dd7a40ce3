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

import app.alarm.api.AppEnvironment;
import app.alarm.api.DateHelper;
import app.alarm.receiver.AlarmInteractorImpl;
import app.alarm.receiver.AlarmInteractorImplFactory;
import app.alarm.scheduling.ReminderDependencies;
import app.hardware.HardwareComponentImpl;
import app.notes.NoteStore;
import app.notes.api.NoteStoreModule;
import app.notes.model.Note;
import app.notes.model.NoteType;
import app.runner.BlockRunner;
import app.runner.RunnerProvider;

import com.nordedor.panorama.R;
import com.nordedor.panorama.domain.StartupReceiver;
import com.nordedor.panorama.feature_reminder_impl.android.AlarmReceiver;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import notes.di.NotesComponentImpl;
import notification.reminder.ReminderModule;
import notifications.di.NotificationComponentImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = RemindersTest.TestApp.class)
public class RemindersTest {

    /** The registry the receivers reach through ServiceLocator: the program's notes, notification and alarm components. */
    public static class TestApp extends Application implements RunnerProvider {
        private final Map<KClass<?>, Object> apis = new HashMap<>();

        @Override
        public void onCreate() {
            super.onCreate();
            AppEnvironment environment = HardwareComponentImpl.factory().create(this);
            NoteStoreModule notes = NotesComponentImpl.factory().create(environment);
            ReminderModule notifications = NotificationComponentImpl.factory().create(environment);
            apis.put(Reflection.getOrCreateKotlinClass(NoteStoreModule.class), notes);
            apis.put(Reflection.getOrCreateKotlinClass(ReminderModule.class), notifications);
            apis.put(Reflection.getOrCreateKotlinClass(ReminderDependencies.class),
                    AlarmComponentImpl.builder().create(environment, () -> null, notes, notifications));
        }

        @Override
        public BlockRunner getRunner() {
            return new BlockRunner() {
                @Override
                @SuppressWarnings("unchecked")
                public <T> T run(KClass<T> block) {
                    return (T) apis.get(block);
                }
            };
        }

        <T> T get(Class<T> api) {
            return (T) getRunner().run(Reflection.getOrCreateKotlinClass(api));
        }
    }

    private static final long HOUR = 3_600_000L;

    private final TestApp app = (TestApp) RuntimeEnvironment.getApplication();
    private final NoteStore store = app.get(NoteStoreModule.class).getNoteStore();
    private final AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
    private final NotificationManager notificationManager =
            (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    private long insert(NoteType type, long reminderTime) {
        return store.insertNote(new Note(0L, "<b>call</b> Anna", 1000L, 0xff000000, 0xffffff00, type, reminderTime, 0L, false)).blockingGet();
    }

    private static <T> T await(Callable<T> value) throws Exception {
        for (int i = 0; i < 250; i++) {
            ShadowLooper.idleMainLooper();
            T result = value.call();
            if (result != null) {
                return result;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    private ScheduledAlarm alarmFor(long noteId) throws Exception {
        return await(() -> {
            for (ScheduledAlarm alarm : shadowOf(alarmManager).getScheduledAlarms()) {
                if (shadowOf(alarm.operation).getSavedIntent().getLongExtra("key_note_id", 0L) == noteId) {
                    return alarm;
                }
            }
            return null;
        });
    }

    @Test
    public void reminderNoteGetsAnImmutableExactAlarmToTheReceiverAtItsTime() throws Exception {
        long at = System.currentTimeMillis() + HOUR;
        app.get(ReminderDependencies.class).getReminderRepository().setAllAlarms().subscribe();

        long id = insert(NoteType.REMINDER, at);

        ScheduledAlarm alarm = alarmFor(id);
        assertEquals(at, alarm.triggerAtTime);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        assertTrue(shadowOf(alarm.operation).isImmutable());
        assertEquals(AlarmReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void firedAlarmPinsTheNoteWithoutRepeatAndPostsItsFullScreenNotification() throws Exception {
        long id = insert(NoteType.REMINDER, System.currentTimeMillis() - 1000L);
        app.get(ReminderDependencies.class).getReminderRepository().scheduleAllReminders().blockingAwait();
        Intent fired = shadowOf(alarmFor(id).operation).getSavedIntent();

        new AlarmReceiver().onReceive(app, fired);

        Notification notification = await(() -> shadowOf(notificationManager).getNotification((int) id));
        assertNotNull(notification.fullScreenIntent);
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        Note saved = store.getNote(String.valueOf(id)).blockingGet();
        assertEquals(NoteType.PINNED, saved.getType());
        assertEquals(0L, saved.getReminderTime());
    }

    @Test
    public void firedAlarmOfANoteNoLongerAReminderCompletesAndShowsNothing() {
        long id = insert(NoteType.DEFAULT, 0L);

        app.get(ReminderDependencies.class).getReminderRepository().showReminderForNote(id).blockingAwait();

        assertNull(shadowOf(notificationManager).getNotification((int) id));
        assertEquals(NoteType.DEFAULT, store.getNote(String.valueOf(id)).blockingGet().getType());
    }

    @Test
    public void pinnedNoteIsAnOngoingNotificationWithTheNoteLayoutOnTheChannel() {
        Note note = new Note(7L, "<b>milk</b>", 1000L, 0xff000000, 0xffffff00, NoteType.PINNED, 0L, 0L, false);
        notification.reminder.ReminderStore statusBar = app.get(ReminderModule.class).getReminderStore();

        statusBar.show(note, true, false);

        Notification notification = shadowOf(notificationManager).getNotification(7);
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertEquals("com.example.panorama", notification.getChannelId());
        assertNotNull(notificationManager.getNotificationChannel("com.example.panorama"));
        assertEquals(R.layout.notification_note, notification.contentView.getLayoutId());
        assertEquals(0x7f0c004d, notification.contentView.getLayoutId());
        statusBar.cancelAll();
        assertEquals(0, shadowOf(notificationManager).getAllNotifications().size());
    }

    @Test
    public void bootClearsTheStatusBarThenRestoresPinnedNotesAndReminderAlarms() throws Exception {
        long pinned = insert(NoteType.PINNED, 0L);
        long reminder = insert(NoteType.REMINDER, System.currentTimeMillis() + HOUR);
        notificationManager.notify(999, new Notification());

        new StartupReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));

        Notification shown = await(() -> shadowOf(notificationManager).getNotification((int) pinned));
        assertTrue((shown.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertNull(shadowOf(notificationManager).getNotification(999));
        assertNotNull(alarmFor(reminder));
    }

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
            public Date pickEarlier(Date a, Date b) {
                return a;
            }
        };
    }

    private static long nextTime(long now, long reminderTime, long interval) {
        AlarmInteractorImpl interactor = AlarmInteractorImplFactory.newInstance(null, null, null, clockAt(now), null);
        Note note = new Note(1L, "t", 0L, 0, 0, NoteType.REMINDER, reminderTime, interval, false);
        Note next = interactor.updateNoteAfterRunAlarm(note);
        assertEquals(NoteType.REMINDER, next.getType());
        return next.getReminderTime();
    }

    @Test
    public void repeatingReminderMovesToItsFirstRepeatAfterNow() {
        // fired within one interval of its time: the next repeat
        assertEquals(1100L, nextTime(1050L, 1000L, 100L));
        // fired several intervals late: the first repeat after now, not one interval later
        assertEquals(1300L, nextTime(1250L, 1000L, 100L));
        // fired exactly on a repeat: the one after it
        assertEquals(1300L, nextTime(1200L, 1000L, 100L));
    }
}

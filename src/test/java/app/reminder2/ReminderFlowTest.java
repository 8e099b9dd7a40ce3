package app.reminder2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TimePicker;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.amplitude.api.Amplitude;
import com.amplitude.api.AmplitudeClient;
import com.nordedor.panorama.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import analytics.AnalyticsProvider;
import app.alarm.AlarmComponentApi;
import app.alarm.AlarmComponentImpl;
import app.alarm.api.AppEnvironment;
import app.alarm.scheduling.ReminderBundleKt;
import app.alarm.scheduling.ReminderDataResult;
import app.alarm.scheduling.ReminderDependencies;
import app.alarm.scheduling.ReminderParams;
import app.billing2.BillingComponentImpl;
import app.component.ComponentImpl;
import app.component.api.ComponentHolder;
import app.di.analytics.AnalyticsComponentImpl;
import app.hardware.HardwareComponentImpl;
import app.navigation.NavigationComponentImpl;
import app.navigation.api.TransitionProvider;
import app.navigation.cicerone.commands.Command;
import app.navigation.cicerone.commands.ReplaceCommand;
import app.reminder.ReminderIntervalFragment;
import app.reminder.date.CalendarFragment;
import app.runner.BlockRunner;
import app.runner.RunnerProvider;
import kotlin.jvm.internal.Reflection;
import notes.di.NotesComponentImpl;
import kotlin.reflect.KClass;
import reminder.ReminderFragment;
import screens.FragmentScreen;

/**
 * The date, time and repeat screens, opened from ReminderScreensImpl.scheduleReminder through the
 * router and a real navigator; each fragment builds its own component from the registry.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReminderFlowTest.FlowApp.class)
public class ReminderFlowTest {
    private static final int CONTAINER = 0x7f0f0002;

    /** The registry the fragments look their dependencies up in, filled with real components. */
    public static class FlowApp extends Application implements RunnerProvider {
        final Map<KClass<?>, Object> apis = new HashMap<>();

        @Override
        public BlockRunner getRunner() {
            return new BlockRunner() {
                @Override
                @SuppressWarnings("unchecked")
                public <T> T run(KClass<T> api) {
                    return (T) apis.get(api);
                }
            };
        }
    }

    public static class RootFragment extends Fragment {
    }

    static final class RootScreen extends FragmentScreen {
        @Override
        public Fragment createFragment() {
            return new RootFragment();
        }
    }

    public static class EditorFragment extends Fragment {
    }

    /** Stands where the editor is open: tagged as the editor starter's screens are. */
    static final class EditorScreen extends FragmentScreen {
        EditorScreen() {
            tag = app.noteeditor.EditorScreen.class.getCanonicalName();
        }

        @Override
        public Fragment createFragment() {
            return new EditorFragment();
        }
    }

    private FragmentActivity activity;
    private TransitionProvider navigation;
    private final List<ReminderDataResult> results = new ArrayList<>();
    private int eventsBefore;
    private ReminderScreens screens;

    @Before
    public void setUp() {
        FlowApp app = (FlowApp) RuntimeEnvironment.getApplication();
        AppEnvironment environment = HardwareComponentImpl.factory().create(app);
        navigation = NavigationComponentImpl.builder().build();
        AnalyticsProvider analytics = AnalyticsComponentImpl.factory().create(environment,
                BillingComponentImpl.factory().create(environment));
        AlarmComponentApi alarms = AlarmComponentImpl.builder().create(environment, analytics,
                NotesComponentImpl.factory().create(environment), () -> {
                    throw new AssertionError("no notification is shown while a reminder is picked");
                });
        screens = alarms.getReminderScheduler2();
        app.apis.put(key(AppEnvironment.class), environment);
        app.apis.put(key(TransitionProvider.class), navigation);
        app.apis.put(key(ReminderDependencies.class), alarms);
        app.apis.put(key(ComponentHolder.class), ComponentImpl.builder().build());

        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        FrameLayout container = new FrameLayout(activity);
        container.setId(CONTAINER);
        activity.setContentView(container);
        navigation.getTransitionFactory().createTransition(activity, CONTAINER)
                .apply(new Command[]{new ReplaceCommand(new RootScreen())});
        navigation.getTransitionAnimator().attach(navigation.getTransitionFactory().createTransition(activity, CONTAINER));
        fragments().setFragmentResultListener("REMINDER_DATA_RESULT", activity,
                (key, bundle) -> results.add(ReminderBundleKt.fromBundle(bundle)));
        eventsBefore = Amplitude.getInstance().getLoggedEvents().size();
    }

    private void start(ReminderParams.Entrypoint entrypoint) {
        ReminderParams params = new ReminderParams("7", entrypoint, null);
        navigation.getTransitionSet().navigateTo(screens.scheduleReminder(params).blockingGet());
    }

    private static KClass<?> key(Class<?> api) {
        return Reflection.getOrCreateKotlinClass(api);
    }

    private FragmentManager fragments() {
        return activity.getSupportFragmentManager();
    }

    private Fragment shown() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        fragments().executePendingTransactions();
        return fragments().findFragmentById(CONTAINER);
    }

    private <T extends View> T view(int id) {
        return shown().requireView().findViewById(id);
    }

    private void back() {
        Toolbar toolbar = view(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no navigation button");
    }

    /** The day the user taps, as the calendar reports it. */
    private void pickDay(int year, int month, int day) {
        CalendarView calendar = view(R.id.viewCalendar);
        Object delegate = ReflectionHelpers.getField(calendar, "mDelegate");
        CalendarView.OnDateChangeListener listener = ReflectionHelpers.getField(delegate, "mOnDateChangeListener");
        listener.onSelectedDayChange(calendar, year, month, day);
    }

    private void pickDayAndTime() {
        pickDay(2030, Calendar.JANUARY, 15);
        this.<Button>view(R.id.actionButton).performClick();
        assertTrue(shown() instanceof ReminderFragment);
        TimePicker picker = view(R.id.timePicker);
        assertEquals(0, (int) picker.getHour());
        picker.setHour(9);
        picker.setMinute(30);
    }

    private static long jan15At930() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(2030, Calendar.JANUARY, 15, 9, 30);
        return calendar.getTimeInMillis();
    }

    private String action(int index) {
        AmplitudeClient.Event event = Amplitude.getInstance().getLoggedEvents().get(eventsBefore + index);
        return event.eventType + ": " + event.eventProperties.optString("Action");
    }

    @Test
    public void setOnTheTimeScreenGivesAOneTimeReminderAndClosesTheFlow() {
        start(ReminderParams.Entrypoint.ROOT);
        assertTrue(shown() instanceof CalendarFragment);
        pickDayAndTime();

        this.<Button>view(R.id.actionButton).performClick();

        assertTrue(shown() instanceof RootFragment);
        assertEquals(1, results.size());
        assertEquals(new ReminderDataResult("7", jan15At930(), null), results.get(0));
        assertEquals("Create Reminder - Pick Date: Pick", action(0));
        assertEquals("Create Reminder - Pick Time: Set reminder", action(1));
    }

    @Test
    public void repeatScreenNeedsACountAndGivesTheIntervalInMilliseconds() {
        start(ReminderParams.Entrypoint.ROOT);
        pickDayAndTime();
        this.<Button>view(R.id.plainActionButton).performClick();
        assertTrue(shown() instanceof ReminderIntervalFragment);
        Button set = view(R.id.actionButton);
        assertFalse(set.isEnabled());

        this.<EditText>view(R.id.etInterval).setText("2");
        assertTrue(set.isEnabled());
        this.<RadioGroup>view(R.id.rgIntervalTypes).check(R.id.rbDay);
        this.<EditText>view(R.id.etInterval).setText("");
        assertFalse(set.isEnabled());
        this.<EditText>view(R.id.etInterval).setText("3");
        set.performClick();

        assertTrue(shown() instanceof RootFragment);
        assertEquals(new ReminderDataResult("7", jan15At930(), 3L * 24 * 60 * 60 * 1000), results.get(0));
        assertEquals("Create Reminder - Pick Time: Add repeat", action(1));
        assertEquals("Create Reminder - Pick Interval: Set reminder", action(2));
    }

    @Test
    public void backLeavesEachScreenForThePreviousOneWithoutAResult() {
        start(ReminderParams.Entrypoint.ROOT);
        pickDayAndTime();
        this.<Button>view(R.id.plainActionButton).performClick();

        back();
        assertTrue(shown() instanceof ReminderFragment);
        back();
        assertTrue(shown() instanceof CalendarFragment);
        back();
        assertTrue(shown() instanceof RootFragment);

        assertTrue(results.isEmpty());
        assertEquals("Create Reminder - Pick Interval: Back", action(2));
        assertEquals("Create Reminder - Pick Time: Back", action(3));
        assertEquals("Create Reminder - Pick Date: Cancel", action(4));
    }

    @Test
    public void fromTheEditorTheFlowClosesBackToTheEditor() {
        navigation.getTransitionSet().navigateTo(new EditorScreen());
        start(ReminderParams.Entrypoint.EDITOR);
        pickDayAndTime();
        this.<Button>view(R.id.plainActionButton).performClick();
        this.<EditText>view(R.id.etInterval).setText("1");

        this.<Button>view(R.id.actionButton).performClick();

        assertTrue(shown() instanceof EditorFragment);
        assertEquals(1, fragments().getBackStackEntryCount());
        assertEquals(Long.valueOf(60L * 60 * 1000), results.get(0).getIntervalMs());
    }
}

package app.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;
import com.nordedor.panorama.R;
import com.nordedor.uikit.custom_view.swipe_layout.SwipeToActionLayout;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import analytics.AnalyticsProvider;
import app.alarm.api.AppEnvironment;
import app.alarm.api.DateHelper;
import app.alarm.scheduling.ReminderBundleKt;
import app.alarm.scheduling.ReminderDataResult;
import app.alarm.scheduling.ReminderDependencies;
import app.alarm.scheduling.ReminderParams;
import app.alarm.scheduling.ReminderScheduler;
import app.billing.BillingCallbacks;
import app.billing.api.BillingProvider;
import app.callbacks.LifecycleCallbacks;
import app.component.api.ComponentHolder;
import app.component.impl.ManagerLocator;
import app.di.HasComponentDependencies;
import app.di.analytics.AnalyticsComponentImpl;
import app.editor.api.EditorParams;
import app.editor.api.EditorStarter;
import app.navigation.NavigationComponentImpl;
import app.navigation.api.TransitionProvider;
import app.navigation.cicerone.commands.Command;
import app.navigation.cicerone.commands.UpdateCommand;
import app.notes.NoteStore;
import app.notes.api.NoteStoreModule;
import app.notes.model.Note;
import app.notes.model.NoteType;
import app.runner.BlockRunner;
import app.runner.RunnerProvider;
import app.ui.list.BindingViewHolder;
import app.ui.list.ListItem;
import io.reactivex.Single;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import notes.di.NotesComponentImpl;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import screens.FragmentScreen;
import swipe.action.SwipeActionViewData;
import ui.binding.SwipeItemBinding;
import ui.list.delegates.NoteDelegate;
import ui.list.delegates.TextDelegate;

/**
 * The dashboard as the app starts it: the fragment finds its APIs through ServiceLocator and the
 * host's component dependencies, over the real note store, router and analytics.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DashboardFragmentTest.TestApp.class, qualifiers = "w400dp-h1400dp")
public class DashboardFragmentTest {
    private static final int CONTAINER = 0x7f0f0002;

    public static class TestApp extends Application implements RunnerProvider {
        static final Map<KClass<?>, Object> apis = new HashMap<>();

        @Override
        @SuppressWarnings("unchecked")
        public BlockRunner getRunner() {
            return new BlockRunner() {
                @Override
                public <T> T run(KClass<T> api) {
                    return (T) apis.get(api);
                }
            };
        }
    }

    public static class Host extends FragmentActivity implements HasComponentDependencies {
        static ManagerLocator managerLocator;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            container.setId(CONTAINER);
            setContentView(container);
        }

        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public Map<Class<Object>, Object> getDependencies() {
            Map map = new HashMap();
            map.put(ManagerLocator.class, managerLocator);
            return map;
        }
    }

    static final class Screen extends FragmentScreen {
        final Object params;

        Screen(Object params) {
            this.params = params;
        }

        @Override
        public Fragment createFragment() {
            return new Fragment();
        }
    }

    private final List<Command> commands = new ArrayList<>();
    private final boolean[] pro = {false};
    private int settingsOpened;
    private NoteStore store;
    private Host activity;
    private ReminderFragment fragment;

    private static <T> void register(Class<T> api, T value) {
        TestApp.apis.put(Reflection.getOrCreateKotlinClass(api), value);
    }

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        AppEnvironment environment = new AppEnvironment() {
            @Override
            public Context getContext() {
                return context;
            }

            @Override
            public DateHelper getDateHelper() {
                return null;
            }
        };
        BillingCallbacks billing = new BillingCallbacks() {
            @Override
            public void setConnected(boolean connected) {
                pro[0] = connected;
            }

            @Override
            public boolean isConnected() {
                return pro[0];
            }
        };
        BillingProvider billingProvider = (BillingProvider) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{BillingProvider.class},
                (proxy, method, args) -> method.getName().equals("getBillingCallbacks") ? billing : null);
        TransitionProvider navigation = NavigationComponentImpl.builder().build();
        navigation.getTransitionAnimator().attach(cmds -> commands.addAll(Arrays.asList(cmds)));
        NoteStoreModule notes = NotesComponentImpl.factory().create(environment);
        store = notes.getNoteStore();
        EditorStarter editor = params -> Single.just(new Screen(params));
        ReminderScheduler reminders = params -> Single.just(new Screen(params));

        register(AppEnvironment.class, environment);
        register(TransitionProvider.class, navigation);
        register(NoteStoreModule.class, notes);
        register(AnalyticsProvider.class, AnalyticsComponentImpl.factory().create(environment, billingProvider));
        register(BillingProvider.class, billingProvider);
        register(ComponentHolder.class, (ComponentHolder) () -> editor);
        register(ReminderDependencies.class, new ReminderDependencies() {
            @Override
            public reminders.ReminderRepository getReminderRepository() {
                return null;
            }

            @Override
            public ReminderScheduler getReminderScheduler() {
                return reminders;
            }
        });
        Host.managerLocator = new ManagerLocator() {
            @Override
            public app.resources.ResourceManager getResourceManager() {
                return context::getString;
            }

            @Override
            public LifecycleCallbacks getServices() {
                return new LifecycleCallbacks() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onStop() {
                        settingsOpened++;
                    }

                    @Override
                    public void onDestroy() {
                    }
                };
            }
        };
    }

    private void start() {
        activity = Robolectric.buildActivity(Host.class).setup().get();
        fragment = new ReminderFragment();
        activity.getSupportFragmentManager().beginTransaction().add(CONTAINER, fragment).commitNow();
    }

    private static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("condition not met");
    }

    private RecyclerView list() {
        return fragment.requireView().findViewById(R.id.recyclerView);
    }

    @SuppressWarnings("unchecked")
    private List<ListItem> rows() {
        List<ListItem> items = ((ListDelegationAdapter<List<ListItem>>) list().getAdapter()).getItems();
        return items == null ? new ArrayList<>() : items;
    }

    /** The section header (or note text) of each row, in order. */
    private List<String> shown() {
        List<String> labels = new ArrayList<>();
        for (ListItem row : rows()) {
            if (row instanceof TextDelegate.TextViewData) {
                labels.add("# " + row.getId());
            } else if (row instanceof NoteDelegate.NoteViewData) {
                labels.add(((Note) ((NoteDelegate.NoteViewData) row).getParcel()).getText());
            }
        }
        return labels;
    }

    private Note stored(long id) {
        return store.getNote(String.valueOf(id)).blockingGet();
    }

    private long insert(String text, NoteType type, long reminderTime) {
        return store.insertNote(new Note(0L, text, 1000L, 1, 2, type, reminderTime, 0L, false)).blockingGet();
    }

    private SwipeItemBinding row(String text) {
        waitFor(() -> shown().contains(text));
        RecyclerView list = list();
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            Object item = ((BindingViewHolder<?, ?>) holder).getItem();
            if (item instanceof NoteDelegate.NoteViewData
                    && ((Note) ((NoteDelegate.NoteViewData) item).getParcel()).getText().equals(text)) {
                return (SwipeItemBinding) ((BindingViewHolder<?, ?>) holder).getBinding();
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static void touch(View view, int action, float x, long time) {
        MotionEvent event = MotionEvent.obtain(0, time, action, x, view.getHeight() / 2f, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Swipes the row open from its end, then taps the action with the id. */
    private void swipeAction(String text, String actionId) {
        SwipeToActionLayout layout = row(text).swipeLayout;
        int width = layout.getWidth();
        touch(layout, MotionEvent.ACTION_DOWN, width - 5, 0);
        touch(layout, MotionEvent.ACTION_MOVE, width - 100, 10);
        touch(layout, MotionEvent.ACTION_MOVE, width - 400, 20);
        touch(layout, MotionEvent.ACTION_UP, width - 400, 30);
        assertTrue(layout.getClickAvailable());
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child.getTag() instanceof SwipeActionViewData
                    && ((SwipeActionViewData) child.getTag()).getId().equals(actionId)) {
                child.performClick();
                return;
            }
        }
        throw new AssertionError("no action " + actionId);
    }

    private Object lastScreenParams() {
        waitFor(() -> !commands.isEmpty());
        return ((Screen) ((UpdateCommand) commands.get(commands.size() - 1)).getScreen()).params;
    }

    @Test
    public void showsStoredNotesInTheirSectionsWithoutRemovedOnes() {
        insert("call back", NoteType.REMINDER, 5_000_000L);
        long removed = insert("gone", NoteType.DEFAULT, 0L);
        store.deleteNote(String.valueOf(removed), true).blockingAwait();
        start();

        waitFor(() -> shown().contains("call back"));
        List<String> shown = shown();
        assertFalse(shown.contains("gone"));
        Context context = RuntimeEnvironment.getApplication();
        int pinned = shown.indexOf("# " + context.getString(R.string.dashboard_section_pinned));
        int reminder = shown.indexOf("# " + context.getString(R.string.dashboard_section_reminder));
        int other = shown.indexOf("# " + context.getString(R.string.dashboard_section_default));
        assertTrue(0 == pinned && pinned < reminder && reminder < other);
        assertEquals(reminder + 1, shown.indexOf("call back"));
        assertEquals(View.VISIBLE, row("call back").primaryText.getVisibility());
    }

    @Test
    public void tappingANoteOpensItInTheEditor() {
        long id = insert("open me", NoteType.DEFAULT, 0L);
        start();

        row("open me").layout.performClick();

        EditorParams.ExistingNote params = (EditorParams.ExistingNote) lastScreenParams();
        assertEquals(String.valueOf(id), params.getId());
        assertEquals("open me", params.getText());
    }

    @Test
    public void fabOpensTheEditorForANewNote() {
        start();
        fragment.requireView().findViewById(R.id.fab).performClick();

        assertEquals(EditorParams.NewNote.INSTANCE, lastScreenParams());
    }

    @Test
    public void menuItemOpensSettings() {
        start();
        androidx.appcompat.widget.Toolbar toolbar = fragment.requireView().findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.delete, 0);

        assertEquals(1, settingsOpened);
    }

    @Test
    public void swipeDeleteMovesTheNoteToTheArchive() {
        long id = insert("delete me", NoteType.DEFAULT, 0L);
        start();

        swipeAction("delete me", SwipeActionsKt.SWIPE_ACTION_DELETE);

        waitFor(() -> !shown().contains("delete me"));
        assertTrue(stored(id).isRemoved());
    }

    @Test
    public void swipePinMovesTheNoteToThePinnedSection() {
        long id = insert("pin me", NoteType.DEFAULT, 0L);
        start();

        swipeAction("pin me", SwipeActionsKt.SWIPE_ACTION_PIN);

        waitFor(() -> stored(id).getType() == NoteType.PINNED);
        waitFor(() -> shown().indexOf("pin me") < shown().indexOf("# " + RuntimeEnvironment.getApplication()
                .getString(R.string.dashboard_section_default)));
    }

    @Test
    public void swipeUnpinMakesTheNoteDefault() {
        long id = insert("unpin me", NoteType.PINNED, 0L);
        start();

        swipeAction("unpin me", SwipeActionsKt.SWIPE_ACTION_UNPIN);

        waitFor(() -> stored(id).getType() == NoteType.DEFAULT);
    }

    @Test
    public void swipeSetReminderOpensTheReminderFlowForProUsers() {
        pro[0] = true;
        long id = insert("remind me", NoteType.DEFAULT, 0L);
        start();

        swipeAction("remind me", SwipeActionsKt.SWIPE_ACTION_SET_REMINDER);

        ReminderParams params = (ReminderParams) lastScreenParams();
        assertEquals(String.valueOf(id), params.getNoteId());
        assertEquals(ReminderParams.Entrypoint.ROOT, params.getEntrypoint());
    }

    @Test
    public void swipeDeleteReminderClearsTheReminder() {
        long id = insert("no longer", NoteType.REMINDER, 5_000_000L);
        start();

        swipeAction("no longer", SwipeActionsKt.SWIPE_ACTION_DELETE_REMINDER);

        waitFor(() -> stored(id).getType() == NoteType.DEFAULT);
        assertEquals(0L, stored(id).getReminderTime());
    }

    @Test
    public void reminderResultTurnsTheNoteIntoAReminderNote() {
        long id = insert("later", NoteType.DEFAULT, 0L);
        start();
        waitFor(() -> shown().contains("later"));

        activity.getSupportFragmentManager().setFragmentResult("REMINDER_DATA_RESULT",
                ReminderBundleKt.toBundle(new ReminderDataResult(String.valueOf(id), 7_000_000L, 3_600_000L)));

        waitFor(() -> stored(id).getType() == NoteType.REMINDER);
        assertEquals(7_000_000L, stored(id).getReminderTime());
        assertEquals(3_600_000L, stored(id).getRepeatInterval());
    }

    @Test
    public void onlyNonProUsersSeeTheAdBanner() {
        start();
        assertTrue(hasAdView(fragment.requireView().findViewById(R.id.contentLayout)));

        pro[0] = true;
        start();
        assertFalse(hasAdView(fragment.requireView().findViewById(R.id.contentLayout)));
    }

    private static boolean hasAdView(android.view.ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof AdView) return true;
        }
        return false;
    }
}

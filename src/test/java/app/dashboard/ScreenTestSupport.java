package app.dashboard;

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
import app.alarm.scheduling.ReminderDependencies;
import app.alarm.scheduling.ReminderScheduler;
import app.billing.BillingCallbacks;
import app.billing.api.BillingProvider;
import app.callbacks.LifecycleCallbacks;
import app.component.api.ComponentHolder;
import app.component.impl.ManagerLocator;
import app.di.HasComponentDependencies;
import app.di.analytics.AnalyticsComponentImpl;
import app.editor.api.EditorStarter;
import app.navigation.NavigationComponentImpl;
import app.navigator.FragmentNavigator;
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
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import screens.FragmentScreen;
import swipe.action.SwipeActionViewData;
import ui.binding.SwipeItemBinding;
import ui.list.delegates.NoteDelegate;
import ui.list.delegates.TextDelegate;

/**
 * Starts a screen fragment as the app does: it finds its APIs through ServiceLocator (the
 * registry here holds the real note store, router and analytics, with editor and reminder screens
 * that record their params) and its host's component dependencies.
 */
public final class ScreenTestSupport {
    public static final int CONTAINER = 0x7f0f0002;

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

    public static class ScreenFragment extends Fragment {
    }

    /** The screen a recording editor or reminder starter hands out, with its params. */
    public static final class Screen extends FragmentScreen {
        public final Object params;

        Screen(Object params) {
            this.params = params;
        }

        @Override
        public Fragment createFragment() {
            return new ScreenFragment();
        }
    }

    public final List<Command> commands = new ArrayList<>();
    public final NoteStore store;
    public boolean pro;
    public int settingsOpened;
    public Host activity;

    private static <T> void register(Class<T> api, T value) {
        TestApp.apis.put(Reflection.getOrCreateKotlinClass(api), value);
    }

    public ScreenTestSupport() {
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
                pro = connected;
            }

            @Override
            public boolean isConnected() {
                return pro;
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

    public <F extends Fragment> F start(F fragment) {
        activity = Robolectric.buildActivity(Host.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(CONTAINER, fragment).commitNow();
        return fragment;
    }

    public static void waitFor(BooleanSupplier condition) {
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

    public long insert(String text, NoteType type, long reminderTime) {
        return store.insertNote(new Note(0L, text, 1000L, 1, 2, type, reminderTime, 0L, false)).blockingGet();
    }

    public Note stored(long id) {
        return store.getNote(String.valueOf(id)).blockingGet();
    }

    @SuppressWarnings("unchecked")
    public static List<ListItem> rows(RecyclerView list) {
        List<ListItem> items = ((ListDelegationAdapter<List<ListItem>>) list.getAdapter()).getItems();
        return items == null ? new ArrayList<>() : items;
    }

    /** The section header ("# " and its id) or note text of each row, in order. */
    public static List<String> shown(RecyclerView list) {
        List<String> labels = new ArrayList<>();
        for (ListItem row : rows(list)) {
            if (row instanceof TextDelegate.TextViewData) {
                labels.add("# " + row.getId());
            } else if (row instanceof NoteDelegate.NoteViewData) {
                labels.add(((Note) ((NoteDelegate.NoteViewData) row).getParcel()).getText());
            }
        }
        return labels;
    }

    public static SwipeItemBinding row(RecyclerView list, String text) {
        waitFor(() -> shown(list).contains(text));
        for (int i = 0; i < list.getChildCount(); i++) {
            BindingViewHolder<?, ?> holder = (BindingViewHolder<?, ?>) list.getChildViewHolder(list.getChildAt(i));
            Object item = holder.getItem();
            if (item instanceof NoteDelegate.NoteViewData
                    && ((Note) ((NoteDelegate.NoteViewData) item).getParcel()).getText().equals(text)) {
                return (SwipeItemBinding) holder.getBinding();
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
    public static void swipeAction(RecyclerView list, String text, String actionId) {
        SwipeToActionLayout layout = row(list, text).swipeLayout;
        int width = layout.getWidth();
        touch(layout, MotionEvent.ACTION_DOWN, width - 5, 0);
        touch(layout, MotionEvent.ACTION_MOVE, width - 100, 10);
        touch(layout, MotionEvent.ACTION_MOVE, width - 400, 20);
        touch(layout, MotionEvent.ACTION_UP, width - 400, 30);
        if (!layout.getClickAvailable()) throw new AssertionError("the swipe did not open the row");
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

    public Command lastCommand() {
        waitFor(() -> !commands.isEmpty());
        return commands.get(commands.size() - 1);
    }

    /** Plays the last command through the app's navigator, as HomeActivity would; gives the shown fragment. */
    public Fragment navigate() {
        new FragmentNavigator(activity, CONTAINER).apply(new Command[]{lastCommand()});
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity.getSupportFragmentManager().findFragmentById(CONTAINER);
    }

    public Object lastScreenParams() {
        return ((Screen) ((UpdateCommand) lastCommand()).getScreen()).params;
    }
}

package app.noteeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import analytics.AnalyticsProvider;
import app.alarm.api.AppEnvironment;
import app.alarm.api.DateHelper;
import app.alarm.scheduling.ReminderBundleKt;
import app.alarm.scheduling.ReminderDataResult;
import app.alarm.scheduling.ReminderDependencies;
import app.alarm.scheduling.ReminderParams;
import app.billing.BillingCallbacks;
import app.billing.api.BillingProvider;
import app.client.impl.ClientImpl;
import app.editor.R;
import app.editor.api.EditorParams;
import app.navigation.NavigationComponentImpl;
import app.navigation.api.TransitionProvider;
import app.navigation.cicerone.Tagged;
import app.notes.NoteStore;
import app.notes.api.NoteStoreModule;
import app.notes.model.Note;
import app.notes.model.NoteType;
import app.runner.BlockRunner;
import app.runner.RunnerProvider;
import app.settings.SettingsRepository;
import components.RepositoryComponent;
import io.reactivex.Single;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;
import notes.di.NotesComponentImpl;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import richtext.IntColor;
import screens.FragmentScreen;
import settings.ThemeSettings;

/**
 * The editor as the app opens it: the starter's screen through the real navigator, the fragment,
 * presenter and a Room note store. Only the reminder screens and billing are stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = NoteEditorTest.TestApp.class)
public class NoteEditorTest {
    private static final int CONTAINER = 0x7f0f0003;

    public static final class TestApp extends Application implements RunnerProvider {
        final Map<Class<?>, Object> apis = new HashMap<>();

        @Override
        public BlockRunner getRunner() {
            return new BlockRunner() {
                @SuppressWarnings("unchecked")
                @Override
                public <T> T run(KClass<T> api) {
                    return (T) apis.get(JvmClassMappingKt.getJavaClass(api));
                }
            };
        }
    }

    public static class ReminderStandIn extends Fragment {
    }

    private final ReminderParams[] reminderRequest = new ReminderParams[1];
    private final FragmentScreen reminderScreen = new FragmentScreen() {
        @Override
        public Fragment createFragment() {
            return new ReminderStandIn();
        }
    };
    private FragmentActivity activity;
    private TransitionProvider navigation;
    private NoteStore store;
    private SettingsRepository settings;

    @Before
    public void setUp() {
        TestApp app = (TestApp) RuntimeEnvironment.getApplication();
        AppEnvironment environment = new AppEnvironment() {
            @Override
            public Context getContext() {
                return app;
            }

            @Override
            public DateHelper getDateHelper() {
                return null;
            }
        };
        navigation = NavigationComponentImpl.builder().build();
        store = NotesComponentImpl.factory().create(environment).getNoteStore();
        settings = new ThemeSettings(app.getSharedPreferences("editor_test", Context.MODE_PRIVATE));
        BillingCallbacks pro = new BillingCallbacks() {
            @Override
            public void setConnected(boolean connected) {
            }

            @Override
            public boolean isConnected() {
                return true;
            }
        };
        app.apis.put(TransitionProvider.class, navigation);
        app.apis.put(AppEnvironment.class, environment);
        app.apis.put(AnalyticsProvider.class, (AnalyticsProvider) () -> (name, block) -> { });
        app.apis.put(RepositoryComponent.class, (RepositoryComponent) () -> settings);
        app.apis.put(NoteStoreModule.class, (NoteStoreModule) () -> store);
        app.apis.put(BillingProvider.class, new BillingProvider() {
            @Override
            public BillingCallbacks getBillingCallbacks() {
                return pro;
            }

            @Override
            public app.billing.BillingState getBillingState() {
                return null;
            }

            @Override
            public app.billing.BillingManager getBillingManager() {
                return null;
            }
        });
        app.apis.put(ReminderDependencies.class, new ReminderDependencies() {
            @Override
            public reminders.ReminderRepository getReminderRepository() {
                return null;
            }

            @Override
            public app.alarm.scheduling.ReminderScheduler getReminderScheduler() {
                return params -> {
                    reminderRequest[0] = params;
                    return Single.just((Tagged) reminderScreen);
                };
            }
        });

        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        container.setId(CONTAINER);
        activity.setContentView(container);
        navigation.getTransitionAnimator().attach(navigation.getTransitionFactory().createTransition(activity, CONTAINER));
    }

    private NoteEditFragment open(EditorParams params) {
        navigation.getTransitionSet().navigateTo(new ClientImpl().getScreen(params).blockingGet());
        idle();
        return (NoteEditFragment) shown();
    }

    private Fragment shown() {
        FragmentManager fragments = activity.getSupportFragmentManager();
        fragments.executePendingTransactions();
        return fragments.findFragmentById(CONTAINER);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Room and the store work on io threads; their results come back through the main looper. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static void touch(View view, int action, float x) {
        MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, view.getHeight() / 2f, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private Note find(String text) {
        for (Note note : store.observeNotes().blockingFirst()) {
            if (note.getText().equals(text)) {
                return note;
            }
        }
        return null;
    }

    private int color(int res) {
        return ContextCompat.getColor(activity, res);
    }

    @Test
    public void newNoteIsTypedColouredAndSavedByReleasingTheGradientButton() throws Exception {
        NoteEditFragment editor = open(EditorParams.NewNote.INSTANCE);
        ((EditText) editor.requireView().findViewById(R.id.editorInput)).setText("buy milk");
        View button = ((View) editor.requireView().findViewById(R.id.editorUpdateButton));
        touch(button, MotionEvent.ACTION_DOWN, button.getWidth() / 2f);
        touch(button, MotionEvent.ACTION_MOVE, 1f);
        touch(button, MotionEvent.ACTION_UP, 1f);

        await(() -> find("buy milk") != null && !(shown() instanceof NoteEditFragment));
        Note note = find("buy milk");
        // The reduced palette starts with palette3; its text colour follows its brightness.
        assertEquals(color(R.color.palette3), note.getColorBackground());
        assertEquals(color(R.color.textOnLight), note.getColorText());
        assertEquals(NoteType.PINNED, note.getType());
        assertTrue(note.getCreationTime() > 0);
        assertFalse(note.isRemoved());
    }

    @Test
    public void existingNoteIsUpdatedInPlaceAndKeepsItsCreationTime() throws Exception {
        long id = store.insertNote(new Note(0L, "draft", 1234L, 1, 2, NoteType.DEFAULT, 0L, 0L, false)).blockingGet();
        NoteEditFragment editor = open(new EditorParams.ExistingNote(String.valueOf(id), false,
                new IntColor(2), new IntColor(1), "draft", NoteType.DEFAULT, null));
        assertEquals("draft", ((EditText) editor.requireView().findViewById(R.id.editorInput)).getText().toString());
        ((EditText) editor.requireView().findViewById(R.id.editorInput)).setText("final");
        ((View) editor.requireView().findViewById(R.id.editorUpdateButton)).performClick();

        await(() -> find("final") != null && !(shown() instanceof NoteEditFragment));
        Note note = find("final");
        assertEquals(id, note.getNoteId());
        assertEquals(1234L, note.getCreationTime());
        assertEquals(2, note.getColorBackground());
        assertEquals(NoteType.DEFAULT, note.getType());
    }

    @Test
    public void backLeavesWithoutSaving() throws Exception {
        int before = store.observeNotes().blockingFirst().size();
        NoteEditFragment editor = open(EditorParams.NewNote.INSTANCE);
        ((EditText) editor.requireView().findViewById(R.id.editorInput)).setText("never stored");
        editor.onBackPressed();
        idle();

        assertFalse(shown() instanceof NoteEditFragment);
        Thread.sleep(200);
        assertEquals(before, store.observeNotes().blockingFirst().size());
    }

    @Test
    public void defaultTypeIsSaved() throws Exception {
        NoteEditFragment editor = open(EditorParams.NewNote.INSTANCE);
        ((EditText) editor.requireView().findViewById(R.id.editorInput)).setText("plain");
        ((RadioButton) editor.requireView().findViewById(R.id.editor_mode_switcher_root_item_3)).performClick();
        idle();
        assertTrue(((RadioButton) editor.requireView().findViewById(R.id.editor_mode_switcher_root_item_3)).isChecked());
        ((View) editor.requireView().findViewById(R.id.editorUpdateButton)).performClick();

        await(() -> find("plain") != null);
        assertEquals(NoteType.DEFAULT, find("plain").getType());
    }

    @Test
    public void reminderOpensTheReminderFlowAndItsResultIsSavedWithTheNote() throws Exception {
        NoteEditFragment editor = open(EditorParams.NewNote.INSTANCE);
        ((EditText) editor.requireView().findViewById(R.id.editorInput)).setText("call back");
        ((RadioButton) editor.requireView().findViewById(R.id.editor_mode_switcher_root_item_2)).performClick();
        idle();
        assertTrue(shown() instanceof ReminderStandIn);
        assertEquals(ReminderParams.Entrypoint.EDITOR, reminderRequest[0].getEntrypoint());

        // What the reminder screens do once a time is picked.
        shown().getParentFragmentManager().setFragmentResult("REMINDER_DATA_RESULT",
                ReminderBundleKt.toBundle(new ReminderDataResult(null, 5_000_000L, 60_000L)));
        navigation.getTransitionSet().backTo(new ClientImpl().getScreen(EditorParams.NewNote.INSTANCE).blockingGet());
        idle();
        editor = (NoteEditFragment) shown();
        assertEquals("call back", ((EditText) editor.requireView().findViewById(R.id.editorInput)).getText().toString());
        assertTrue(((RadioButton) editor.requireView().findViewById(R.id.editor_mode_switcher_root_item_2)).isChecked());
        assertNotEquals("", ((TextView) editor.requireView().findViewById(R.id.editor_toolbar_title_text)).getText().toString());
        ((View) editor.requireView().findViewById(R.id.editorUpdateButton)).performClick();

        await(() -> find("call back") != null);
        Note note = find("call back");
        assertEquals(NoteType.REMINDER, note.getType());
        assertEquals(5_000_000L, note.getReminderTime());
        assertEquals(60_000L, note.getRepeatInterval());
    }

    @Test
    public void expandedPaletteSettingOffersAllColoursAndPicksReadableText() throws Exception {
        settings.setExpandedColorPalette(true);
        NoteEditFragment editor = open(EditorParams.NewNote.INSTANCE);
        View button = ((View) editor.requireView().findViewById(R.id.editorUpdateButton));
        touch(button, MotionEvent.ACTION_DOWN, 1f);
        idle();
        View box = editor.requireView().findViewById(R.id.editor_recyclerview_container);
        assertEquals(color(R.color.palette1), ((ColorDrawable) box.getBackground()).getColor());
        touch(button, MotionEvent.ACTION_MOVE, button.getWidth() - 1f);
        idle();
        assertEquals(color(R.color.textOnDark), ((EditText) editor.requireView().findViewById(R.id.editorInput)).getCurrentTextColor());
    }

    @Test
    public void editsSurviveTheViewBeingRecreated() {
        NoteEditFragment editor = open(EditorParams.NewNote.INSTANCE);
        ((EditText) editor.requireView().findViewById(R.id.editorInput)).setText("kept");
        ((RadioButton) editor.requireView().findViewById(R.id.editor_mode_switcher_root_item_3)).performClick();
        idle();

        activity.getSupportFragmentManager().beginTransaction().detach(editor).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(editor).commitNow();
        idle();
        assertEquals("kept", ((EditText) editor.requireView().findViewById(R.id.editorInput)).getText().toString());
        assertTrue(((RadioButton) editor.requireView().findViewById(R.id.editor_mode_switcher_root_item_3)).isChecked());
    }
}

package app.dashboard;

import static app.dashboard.ScreenTestSupport.row;
import static app.dashboard.ScreenTestSupport.shown;
import static app.dashboard.ScreenTestSupport.swipeAction;
import static app.dashboard.ScreenTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.nordedor.panorama.R;

import java.util.List;

import app.alarm.scheduling.ReminderBundleKt;
import app.alarm.scheduling.ReminderDataResult;
import app.alarm.scheduling.ReminderParams;
import app.editor.api.EditorParams;
import app.notes.model.NoteType;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The dashboard as the app starts it, over the real note store, router and analytics.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScreenTestSupport.TestApp.class, qualifiers = "w400dp-h1400dp")
public class DashboardFragmentTest {
    private ScreenTestSupport app;
    private ReminderFragment fragment;

    @Before
    public void setUp() {
        app = new ScreenTestSupport();
    }

    private void start() {
        fragment = app.start(new ReminderFragment());
    }

    private RecyclerView list() {
        return fragment.requireView().findViewById(R.id.recyclerView);
    }

    private static String header(int title) {
        return "# " + RuntimeEnvironment.getApplication().getString(title);
    }

    @Test
    public void showsStoredNotesInTheirSectionsWithoutRemovedOnes() {
        app.insert("call back", NoteType.REMINDER, 5_000_000L);
        long removed = app.insert("gone", NoteType.DEFAULT, 0L);
        app.store.deleteNote(String.valueOf(removed), true).blockingAwait();
        start();

        waitFor(() -> shown(list()).contains("call back"));
        List<String> shown = shown(list());
        assertFalse(shown.contains("gone"));
        int pinned = shown.indexOf(header(R.string.dashboard_section_pinned));
        int reminder = shown.indexOf(header(R.string.dashboard_section_reminder));
        int other = shown.indexOf(header(R.string.dashboard_section_default));
        assertTrue(0 == pinned && pinned < reminder && reminder < other);
        assertEquals(reminder + 1, shown.indexOf("call back"));
        assertEquals(View.VISIBLE, row(list(), "call back").primaryText.getVisibility());
    }

    @Test
    public void tappingANoteOpensItInTheEditor() {
        long id = app.insert("open me", NoteType.DEFAULT, 0L);
        start();

        row(list(), "open me").layout.performClick();

        EditorParams.ExistingNote params = (EditorParams.ExistingNote) app.lastScreenParams();
        assertEquals(String.valueOf(id), params.getId());
        assertEquals("open me", params.getText());
        assertTrue(app.navigate() instanceof ScreenTestSupport.ScreenFragment);
    }

    @Test
    public void fabOpensTheEditorForANewNote() {
        start();
        fragment.requireView().findViewById(R.id.fab).performClick();

        assertEquals(EditorParams.NewNote.INSTANCE, app.lastScreenParams());
        assertTrue(app.navigate() instanceof ScreenTestSupport.ScreenFragment);
    }

    @Test
    public void menuItemOpensSettings() {
        start();
        Toolbar toolbar = fragment.requireView().findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.delete, 0);

        assertEquals(1, app.settingsOpened);
    }

    @Test
    public void swipeDeleteMovesTheNoteToTheArchive() {
        long id = app.insert("delete me", NoteType.DEFAULT, 0L);
        start();

        swipeAction(list(), "delete me", SwipeActionsKt.SWIPE_ACTION_DELETE);

        waitFor(() -> !shown(list()).contains("delete me"));
        assertTrue(app.stored(id).isRemoved());
    }

    @Test
    public void swipePinMovesTheNoteToThePinnedSection() {
        long id = app.insert("pin me", NoteType.DEFAULT, 0L);
        start();

        swipeAction(list(), "pin me", SwipeActionsKt.SWIPE_ACTION_PIN);

        waitFor(() -> app.stored(id).getType() == NoteType.PINNED);
        waitFor(() -> shown(list()).indexOf("pin me") < shown(list()).indexOf(header(R.string.dashboard_section_default)));
    }

    @Test
    public void swipeUnpinMakesTheNoteDefault() {
        long id = app.insert("unpin me", NoteType.PINNED, 0L);
        start();

        swipeAction(list(), "unpin me", SwipeActionsKt.SWIPE_ACTION_UNPIN);

        waitFor(() -> app.stored(id).getType() == NoteType.DEFAULT);
    }

    @Test
    public void swipeSetReminderOpensTheReminderFlowForProUsers() {
        app.pro = true;
        long id = app.insert("remind me", NoteType.DEFAULT, 0L);
        start();

        swipeAction(list(), "remind me", SwipeActionsKt.SWIPE_ACTION_SET_REMINDER);

        ReminderParams params = (ReminderParams) app.lastScreenParams();
        assertEquals(String.valueOf(id), params.getNoteId());
        assertEquals(ReminderParams.Entrypoint.ROOT, params.getEntrypoint());
    }

    @Test
    public void swipeDeleteReminderClearsTheReminder() {
        long id = app.insert("no longer", NoteType.REMINDER, 5_000_000L);
        start();

        swipeAction(list(), "no longer", SwipeActionsKt.SWIPE_ACTION_DELETE_REMINDER);

        waitFor(() -> app.stored(id).getType() == NoteType.DEFAULT);
        assertEquals(0L, app.stored(id).getReminderTime());
    }

    @Test
    public void reminderResultTurnsTheNoteIntoAReminderNote() {
        long id = app.insert("later", NoteType.DEFAULT, 0L);
        start();
        waitFor(() -> shown(list()).contains("later"));

        app.activity.getSupportFragmentManager().setFragmentResult("REMINDER_DATA_RESULT",
                ReminderBundleKt.toBundle(new ReminderDataResult(String.valueOf(id), 7_000_000L, 3_600_000L)));

        waitFor(() -> app.stored(id).getType() == NoteType.REMINDER);
        assertEquals(7_000_000L, app.stored(id).getReminderTime());
        assertEquals(3_600_000L, app.stored(id).getRepeatInterval());
    }

    @Test
    public void onlyNonProUsersSeeTheAdBanner() {
        start();
        assertTrue(hasAdView(fragment.requireView().findViewById(R.id.contentLayout)));

        app.pro = true;
        start();
        assertFalse(hasAdView(fragment.requireView().findViewById(R.id.contentLayout)));
    }

    static boolean hasAdView(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof AdView) return true;
        }
        return false;
    }
}

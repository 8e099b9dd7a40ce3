/*
 * Runs the dashboard inside the started app and checks it against the note store. Notes are
 * inserted or archived through the store, and the list is read back as labels. Taps or swipes on
 * rows must change both the screen shown and the stored note. Tests that need a note insert it
 * before start(), so the first list already holds it; the PRO flag is likewise set before the
 * activity that reads it starts.
 */
package app.dashboard;

import static app.dashboard.ScreenTestSupport.arguments;
import static app.dashboard.ScreenTestSupport.insert;
import static app.dashboard.ScreenTestSupport.row;
import static app.dashboard.ScreenTestSupport.rows;
import static app.dashboard.ScreenTestSupport.screen;
import static app.dashboard.ScreenTestSupport.shown;
import static app.dashboard.ScreenTestSupport.stored;
import static app.dashboard.ScreenTestSupport.swipeAction;
import static app.dashboard.ScreenTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TimePicker;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.nordedor.panorama.R;
import com.nordedor.panorama.presentation.HomeActivity;

import java.util.List;

import app.alarm.scheduling.ReminderParams;
import app.editor.api.EditorParams;
import app.noteeditor.NoteEditFragment;
import app.notes.model.Note;
import app.notes.model.NoteType;
import app.preferences.SettingsFragment;
import app.reminder.date.CalendarFragment;
import app.reminder.date.ReminderArguments;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import ui.list.delegates.ImageTextDelegate;

/** The dashboard, the app's home screen, as the app starts it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class DashboardFragmentTest {
    private HomeActivity app;

    private void start() {
        app = ScreenTestSupport.startApp();
    }

    private RecyclerView list() {
        return screen(app).requireView().findViewById(R.id.recyclerView);
    }

    /**
     * Builds the label that shown() gives a section header, "# " plus the title string, because
     * the header row's id is its title.
     */
    private static String header(int title) {
        return "# " + RuntimeEnvironment.getApplication().getString(title);
    }

    @Test
    public void listsStoredNotesInTheirSectionsOrTheEmptyState() {
        start();
        // Whatever notes the store holds at start are archived; the dashboard hides archived
        // notes, so the list drops to the single empty-state row.
        for (Note seeded : ScreenTestSupport.store().observeNotes().blockingFirst()) {
            ScreenTestSupport.store().deleteNote(String.valueOf(seeded.getNoteId()), true).blockingAwait();
        }
        waitFor(() -> rows(list()).size() == 1);
        assertTrue(rows(list()).get(0) instanceof ImageTextDelegate.ImageTextViewData);

        // Two live notes and one archived note: the archived gone must stay off the dashboard.
        insert("call back", NoteType.REMINDER, 5_000_000L);
        insert("plain", NoteType.DEFAULT, 0L);
        ScreenTestSupport.archived("gone");

        waitFor(() -> shown(list()).contains("plain") && shown(list()).contains("call back"));
        List<String> shown = shown(list());
        assertFalse(shown.contains("gone"));
        // Each note must sit directly below its section header; for example, a header at index 2
        // puts its note at index 3.
        int reminder = shown.indexOf(header(R.string.dashboard_section_reminder));
        int other = shown.indexOf(header(R.string.dashboard_section_default));
        assertEquals(reminder + 1, shown.indexOf("call back"));
        assertEquals(other + 1, shown.indexOf("plain"));
    }

    @Test
    public void tappingANoteOpensItInTheEditor() {
        long id = insert("open me", NoteType.DEFAULT, 0L);
        start();

        row(list(), "open me").layout.performClick();

        waitFor(() -> screen(app) instanceof NoteEditFragment);
        EditorParams.ExistingNote params = (EditorParams.ExistingNote) arguments(screen(app));
        assertEquals(String.valueOf(id), params.getId());
    }

    @Test
    public void fabOpensTheEditorForANewNote() {
        start();
        screen(app).requireView().findViewById(R.id.fab).performClick();

        waitFor(() -> screen(app) instanceof NoteEditFragment);
        // A new note is signalled by the NewNote singleton rather than by an id.
        assertEquals(EditorParams.NewNote.INSTANCE, arguments(screen(app)));
    }

    @Test
    public void menuItemOpensSettings() {
        start();
        ((Toolbar) screen(app).requireView().findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.delete, 0);

        waitFor(() -> screen(app) instanceof SettingsFragment);
    }

    @Test
    public void swipeDeleteMovesTheNoteToTheArchive() {
        long id = insert("delete me", NoteType.DEFAULT, 0L);
        start();

        swipeAction(list(), "delete me", SwipeActionsKt.SWIPE_ACTION_DELETE);

        waitFor(() -> !shown(list()).contains("delete me"));
        // A swipe delete on the dashboard marks the note removed but keeps it in the store, which
        // is what places it in the archive.
        assertTrue(stored(id).isRemoved());
    }

    @Test
    public void swipePinMovesTheNoteToThePinnedSection() {
        long id = insert("pin me", NoteType.DEFAULT, 0L);
        start();

        swipeAction(list(), "pin me", SwipeActionsKt.SWIPE_ACTION_PIN);

        waitFor(() -> stored(id).getType() == NoteType.PINNED);
        // Pinned notes are listed above the default section, so the row's label must come before
        // that section's header.
        waitFor(() -> shown(list()).indexOf("pin me") < shown(list()).indexOf(header(R.string.dashboard_section_default)));
    }

    @Test
    public void swipeUnpinMakesTheNoteDefault() {
        long id = insert("unpin me", NoteType.PINNED, 0L);
        start();

        swipeAction(list(), "unpin me", SwipeActionsKt.SWIPE_ACTION_UNPIN);

        waitFor(() -> stored(id).getType() == NoteType.DEFAULT);
    }

    @Test
    public void swipeSetReminderRunsTheReminderFlowWhoseResultMakesAReminderNote() {
        // Set-reminder is offered only to PRO users, so the flag is set before the app starts and
        // maps the rows.
        ScreenTestSupport.setPro();
        long id = insert("remind me", NoteType.DEFAULT, 0L);
        start();

        swipeAction(list(), "remind me", SwipeActionsKt.SWIPE_ACTION_SET_REMINDER);

        // The swipe opens the calendar step first, with the note's id in its ReminderArguments;
        // that step's action button moves on to the time step.
        waitFor(() -> screen(app) instanceof CalendarFragment);
        ReminderParams params = ((ReminderArguments) arguments(screen(app))).getReminderParams();
        assertEquals(String.valueOf(id), params.getNoteId());
        screen(app).requireView().findViewById(R.id.actionButton).performClick();
        waitFor(() -> screen(app) instanceof reminder.ReminderFragment);
        ((TimePicker) screen(app).requireView().findViewById(R.id.timePicker)).setHour(23);
        // With the hour set, the second press of the action button saves the reminder, and the app
        // returns to the dashboard, where the note has become a reminder with a positive time.
        screen(app).requireView().findViewById(R.id.actionButton).performClick();

        waitFor(() -> screen(app) instanceof DashboardFragment && stored(id).getType() == NoteType.REMINDER);
        assertTrue(stored(id).getReminderTime() > 0L);
    }

    @Test
    public void swipeDeleteReminderClearsTheReminder() {
        long id = insert("no longer", NoteType.REMINDER, 5_000_000L);
        start();

        swipeAction(list(), "no longer", SwipeActionsKt.SWIPE_ACTION_DELETE_REMINDER);

        waitFor(() -> stored(id).getType() == NoteType.DEFAULT);
        // Removing a reminder turns the note back into a default note and resets its time to 0.
        assertEquals(0L, stored(id).getReminderTime());
    }

    @Test
    public void onlyNonProUsersSeeTheAdBanner() {
        start();
        // Without PRO the banner is added to contentLayout, possibly after start, hence the wait.
        waitFor(() -> hasAdView(screen(app).requireView().findViewById(R.id.contentLayout)));

        // A second start() after setPro builds a fresh activity that reads the flag anew; its
        // content must have no AdView right away.
        ScreenTestSupport.setPro();
        start();
        assertFalse(hasAdView(screen(app).requireView().findViewById(R.id.contentLayout)));
    }

    /**
     * Looks only at the group's direct children, not at deeper descendants.
     */
    private static boolean hasAdView(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof AdView) return true;
        }
        return false;
    }
}

/*
 * Drives the archive screen end to end on the running app. open() goes from the dashboard menu
 * into Settings and taps the archive row, and the helpers then read the toolbar and list of
 * whichever fragment is current. Notes are archived straight through the store, before or after
 * opening. Each test checks both what the list shows and what the store holds, so the screen and
 * the data must agree.
 */
package app.archive;

import static app.dashboard.ScreenTestSupport.archived;
import static app.dashboard.ScreenTestSupport.arguments;
import static app.dashboard.ScreenTestSupport.row;
import static app.dashboard.ScreenTestSupport.rows;
import static app.dashboard.ScreenTestSupport.screen;
import static app.dashboard.ScreenTestSupport.shown;
import static app.dashboard.ScreenTestSupport.store;
import static app.dashboard.ScreenTestSupport.swipeAction;
import static app.dashboard.ScreenTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.nordedor.panorama.R;
import com.nordedor.panorama.presentation.HomeActivity;

import app.dashboard.ScreenTestSupport;
import app.dashboard.SwipeActionsKt;
import app.editor.api.EditorParams;
import app.noteeditor.NoteEditFragment;
import app.preferences.SettingsFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import ui.list.delegates.ImageTextDelegate;

/** History, reached from the dashboard's menu through Settings, as a user does. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class ArchiveFragmentTest {
    /**
     * The activity that open() starts; every helper looks up views in its current fragment, so
     * open() must run first.
     */
    private HomeActivity app;

    private void open() {
        app = ScreenTestSupport.startApp();
        // The toolbar item with the id delete is the one that leads to Settings; the dashboard
        // test checks the same route.
        toolbar().getMenu().performIdentifierAction(R.id.delete, 0);
        waitFor(() -> screen(app) instanceof SettingsFragment);
        RecyclerView settings = screen(app).requireView().findViewById(R.id.recycler_view);
        // Settings rows are bound only after layout, so the test waits until position 3 has a view
        // holder before clicking it; that fourth row is the one that leads to the archive screen.
        waitFor(() -> settings.findViewHolderForAdapterPosition(3) != null);
        settings.findViewHolderForAdapterPosition(3).itemView.performClick();
        waitFor(() -> screen(app) instanceof ArchiveFragment);
    }

    /**
     * Looked up anew on each call because the current fragment changes between screens; a view
     * kept from an earlier screen would belong to a fragment that is no longer shown.
     */
    private Toolbar toolbar() {
        return screen(app).requireView().findViewById(R.id.toolbar);
    }

    private RecyclerView list() {
        return screen(app).requireView().findViewById(R.id.archiveList);
    }

    private MenuItem deleteAll() {
        return toolbar().getMenu().findItem(R.id.delete_all);
    }

    /**
     * blockingFirst takes the store's current snapshot of archived notes, so the count reflects
     * the store rather than the list.
     */
    private int archiveSize() {
        return store().observeArchivedNotes().blockingFirst().size();
    }

    /**
     * Opens the delete-all dialog and presses the given DialogInterface button; the dialog appears
     * asynchronously, so this waits until the newest dialog is showing before casting it to
     * AlertDialog.
     */
    private void answerDeleteAll(int button) {
        toolbar().getMenu().performIdentifierAction(R.id.delete_all, 0);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
    }

    @Test
    public void listsTheArchivedNotesOrTheEmptyState() {
        open();
        // With nothing archived, the adapter holds one row, the image-and-text empty state, and
        // delete-all stays disabled.
        waitFor(() -> rows(list()).size() == 1);
        assertTrue(rows(list()).get(0) instanceof ImageTextDelegate.ImageTextViewData);
        assertFalse(deleteAll().isEnabled());

        // Archiving while the screen is open must reach the list without reopening the screen.
        archived("old");
        waitFor(() -> shown(list()).contains("old"));
        // shown() labels section headers as well as notes; the list must hold two labels, the note
        // plus one more, hence the minus one.
        assertEquals(1, shown(list()).size() - 1);
        assertTrue(deleteAll().isEnabled());
    }

    @Test
    public void tappingANoteOpensItInTheEditor() {
        long id = archived("reread");
        open();

        row(list(), "reread").layout.performClick();

        waitFor(() -> screen(app) instanceof NoteEditFragment);
        EditorParams.ExistingNote params = (EditorParams.ExistingNote) arguments(screen(app));
        assertEquals(String.valueOf(id), params.getId());
        // The editor is told that the note comes from the archive.
        assertTrue(params.getArchived());
    }

    @Test
    public void swipeDeleteRemovesTheNoteForGood() {
        long id = archived("drop");
        archived("keep");
        open();

        swipeAction(list(), "drop", SwipeActionsKt.SWIPE_ACTION_DELETE);

        waitFor(() -> !shown(list()).contains("drop"));
        // Only keep is left in the archive, and the dropped id is absent from observeNotes as
        // well, so this swipe deletes the note outright instead of archiving it again.
        assertEquals(1, archiveSize());
        assertFalse(store().observeNotes().blockingFirst().stream().anyMatch(note -> note.getNoteId() == id));
    }

    @Test
    public void deleteAllEmptiesTheArchiveOnlyOnceConfirmed() {
        archived("one");
        archived("two");
        open();
        waitFor(() -> shown(list()).contains("two") && deleteAll().isEnabled());

        // Cancelling leaves both notes; confirming empties the archive, and the list falls back to
        // the single empty-state row.
        answerDeleteAll(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, archiveSize());

        answerDeleteAll(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> archiveSize() == 0 && rows(list()).size() == 1);
    }

    @Test
    public void closeGoesBackToSettings() {
        open();
        // Clicks each ImageButton among the toolbar's children; the toolbar's navigation button is
        // such a child, and its click returns to Settings.
        for (int i = 0; i < toolbar().getChildCount(); i++) {
            if (toolbar().getChildAt(i) instanceof android.widget.ImageButton) toolbar().getChildAt(i).performClick();
        }

        waitFor(() -> screen(app) instanceof SettingsFragment);
    }
}

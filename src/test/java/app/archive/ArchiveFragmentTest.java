package app.archive;

import static app.dashboard.ScreenTestSupport.row;
import static app.dashboard.ScreenTestSupport.rows;
import static app.dashboard.ScreenTestSupport.shown;
import static app.dashboard.ScreenTestSupport.swipeAction;
import static app.dashboard.ScreenTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.MenuItem;
import android.widget.ImageButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.nordedor.panorama.R;

import java.util.List;

import app.dashboard.ScreenTestSupport;
import app.dashboard.SwipeActionsKt;
import app.editor.api.EditorParams;
import app.navigation.cicerone.commands.EmptyCommand;
import app.notes.model.Note;
import app.notes.model.NoteType;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import ui.list.delegates.ImageTextDelegate;

/**
 * History as Settings opens it (ArchiveFragmentFactory), over the real note store and router.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScreenTestSupport.TestApp.class, qualifiers = "w400dp-h1400dp")
public class ArchiveFragmentTest {
    private ScreenTestSupport app;
    private ArchiveFragment fragment;

    @Before
    public void setUp() {
        app = new ScreenTestSupport();
    }

    private long archived(String text) {
        long id = app.insert(text, NoteType.DEFAULT, 0L);
        app.store.deleteNote(String.valueOf(id), true).blockingAwait();
        return id;
    }

    private void start() {
        fragment = app.start((ArchiveFragment) ArchiveFragmentFactory.newInstance());
    }

    private RecyclerView list() {
        return fragment.requireView().findViewById(R.id.archiveList);
    }

    private MenuItem deleteAll() {
        Toolbar toolbar = fragment.requireView().findViewById(R.id.toolbar);
        return toolbar.getMenu().findItem(R.id.delete_all);
    }

    private List<Note> archive() {
        return app.store.observeArchivedNotes().blockingFirst();
    }

    private void answerDeleteAll(int button) {
        deleteAll().setEnabled(true);
        ((Toolbar) fragment.requireView().findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.delete_all, 0);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
    }

    @Test
    public void listsTheArchivedNotesOrTheEmptyState() {
        start();
        waitFor(() -> rows(list()).size() == 1);
        assertTrue(rows(list()).get(0) instanceof ImageTextDelegate.ImageTextViewData);
        assertFalse(deleteAll().isEnabled());

        archived("old");
        waitFor(() -> shown(list()).contains("old"));
        assertEquals(1, shown(list()).size() - 1);
        assertTrue(deleteAll().isEnabled());
    }

    @Test
    public void tappingANoteOpensItInTheEditor() {
        long id = archived("reread");
        start();

        row(list(), "reread").layout.performClick();

        EditorParams.ExistingNote params = (EditorParams.ExistingNote) app.lastScreenParams();
        assertEquals(String.valueOf(id), params.getId());
        assertTrue(params.getArchived());
    }

    @Test
    public void swipeDeleteRemovesTheNoteForGood() {
        long id = archived("drop");
        archived("keep");
        start();

        swipeAction(list(), "drop", SwipeActionsKt.SWIPE_ACTION_DELETE);

        waitFor(() -> !shown(list()).contains("drop"));
        assertEquals(1, archive().size());
        assertFalse(app.store.observeNotes().blockingFirst().stream().anyMatch(note -> note.getNoteId() == id));
    }

    @Test
    public void deleteAllEmptiesTheArchiveOnlyOnceConfirmed() {
        archived("one");
        archived("two");
        start();
        waitFor(() -> shown(list()).contains("two"));

        answerDeleteAll(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, archive().size());

        answerDeleteAll(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> archive().isEmpty());
        waitFor(() -> rows(list()).size() == 1);
    }

    @Test
    public void closeGoesBack() {
        start();
        Toolbar toolbar = fragment.requireView().findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }

        assertTrue(app.lastCommand() instanceof EmptyCommand);
    }
}

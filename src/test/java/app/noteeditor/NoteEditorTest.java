/*
 * Drives the note editor through the real home activity under Robolectric, so that each step is
 * something a user could do. openEditor stores the connected (PRO) flag, builds the activity and
 * clicks the dashboard's floating button. shown() advances the main looper and returns the
 * fragment in the home container, and waitFor polls such checks until store work from io threads
 * has come back. Tests type text, use the colour button through synthetic touches or the mode
 * radio buttons, then look up the saved Note by its text in the NoteStore. The activity and
 * controller are static fields that ReminderFlowTest also uses, so closeApp must end every test
 * that called openEditor.
 */
package app.noteeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.editor.R;
import app.notes.NoteStore;
import app.notes.api.NoteStoreModule;
import app.notes.model.Note;
import app.notes.model.NoteType;
import app.runner.ServiceLocator;
import com.nordedor.panorama.presentation.HomeActivity;
import components.RepositoryComponent;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import kotlin.jvm.internal.Reflection;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import storage.LocalStore;

/** The editor as a user reaches it: the real app, the dashboard's button or a tap on a note. */
@RunWith(RobolectricTestRunner.class)
public class NoteEditorTest {
    /**
     * Replaced by each openEditor call; shown, view and color all read it, so they only work after
     * openEditor.
     */
    public static HomeActivity activity;
    private static ActivityController<HomeActivity> controller;

    /** Starts the app, optionally as PRO, and opens a new note with the dashboard's button. */
    public static NoteEditFragment openEditor(boolean pro) {
        Context app = RuntimeEnvironment.getApplication();
        // Written before the activity is built, so the flag is already stored when the app starts.
        new LocalStore(app.getSharedPreferences("panorama_prefs", Context.MODE_PRIVATE)).setConnected(pro);
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        activity = controller.get();
        // The floating button is only there once the dashboard's first fragment transaction has
        // run.
        waitFor(() -> shown() != null);
        activity.findViewById(com.nordedor.panorama.R.id.fab).performClick();
        waitFor(() -> shown() instanceof NoteEditFragment);
        return (NoteEditFragment) shown();
    }

    /** Ends the activity, so that no later test's theme change recreates it inside that test. */
    @After
    public void close() {
        closeApp();
    }

    public static void closeApp() {
        controller.pause().stop().destroy();
    }

    public static Fragment shown() {
        // Moves the paused main looper's clock 20 ms so posted and delayed work runs, including
        // results handed back from io threads, then forces committed fragment transactions to
        // finish before the lookup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity.getSupportFragmentManager().findFragmentById(com.nordedor.panorama.R.id.homeContainer);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T view(int id) {
        // Searches only the shown fragment's view; a wrong T surfaces as a ClassCastException at
        // the caller's assignment.
        return (T) shown().requireView().findViewById(id);
    }

    /** The store and Room work on io threads; their results come back through the main looper. */
    public static void waitFor(BooleanSupplier condition) {
        // Up to 250 polls of 20 ms, about five seconds. A condition that calls shown() also idles
        // the looper on each evaluation, so checking it is what moves the UI forward. The last
        // assert fails the test if the condition never held.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    public static NoteStore store() {
        return api(NoteStoreModule.class).getNoteStore();
    }

    @SuppressWarnings("unchecked")
    public static <T> T api(Class<T> type) {
        return (T) ServiceLocator.of(RuntimeEnvironment.getApplication()).get(Reflection.getOrCreateKotlinClass(type));
    }

    public static Note find(String text) {
        // Blocks for the first list the stream emits and returns the first note whose text matches
        // exactly, or null.
        for (Note note : store().observeNotes().blockingFirst()) {
            if (note.getText().equals(text)) {
                return note;
            }
        }
        return null;
    }

    public static void type(String text) {
        EditText input = view(R.id.editorInput);
        input.setText(text);
    }

    private static void touch(View view, int action, float x) {
        // A single-pointer event at the given x and at half the view's height, with zero times and
        // no meta state; it is recycled after dispatch because obtain hands out pooled events.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, view.getHeight() / 2f, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static View withText(View view, String text) {
        // Depth-first in child order, so the first match wins; contentEquals compares by
        // characters, so styled text still matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static int color(int res) {
        return ContextCompat.getColor(activity, res);
    }

    @Test
    public void newNoteIsColouredWithTheGradientButtonSavedAndThenEditedFromTheDashboard() {
        openEditor(false);
        type("buy milk");
        View button = view(R.id.editorUpdateButton);
        // Pressed in the middle, dragged to x = 1 at the left edge and released there; the
        // assertions below pin the colour this gesture gives.
        touch(button, MotionEvent.ACTION_DOWN, button.getWidth() / 2f);
        touch(button, MotionEvent.ACTION_MOVE, 1f);
        touch(button, MotionEvent.ACTION_UP, 1f);

        // Waits for both the stored note and the editor closing, so the dashboard list is the next
        // screen.
        waitFor(() -> find("buy milk") != null && !(shown() instanceof NoteEditFragment));
        Note note = find("buy milk");
        // The reduced palette starts with palette3; its text colour follows its brightness.
        assertEquals(color(R.color.palette3), note.getColorBackground());
        assertEquals(color(R.color.textOnLight), note.getColorText());
        assertEquals(NoteType.PINNED, note.getType());
        assertTrue(note.getCreationTime() > 0);

        waitFor(() -> withText(shown().requireView(), "buy milk") != null);
        View row = withText(shown().requireView(), "buy milk");
        // Climbs from the text to the nearest ancestor with a click listener, the row the
        // dashboard made clickable.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        waitFor(() -> shown() instanceof NoteEditFragment);
        assertEquals("buy milk", this.<EditText>view(R.id.editorInput).getText().toString());
        type("buy oat milk");
        // The third mode is expected to turn the pinned note into a default one, while its id,
        // creation time and colour stay.
        this.<RadioButton>view(R.id.editor_mode_switcher_root_item_3).performClick();
        this.<View>view(R.id.editorUpdateButton).performClick();

        waitFor(() -> find("buy oat milk") != null && !(shown() instanceof NoteEditFragment));
        Note edited = find("buy oat milk");
        assertEquals(note.getNoteId(), edited.getNoteId());
        assertEquals(note.getCreationTime(), edited.getCreationTime());
        assertEquals(note.getColorBackground(), edited.getColorBackground());
        assertEquals(NoteType.DEFAULT, edited.getType());
        // The old text being gone shows the edit updated the note instead of adding a copy.
        assertNull(find("buy milk"));
    }

    @Test
    public void backLeavesWithoutSaving() throws Exception {
        openEditor(false);
        type("never stored");
        activity.onBackPressed();

        waitFor(() -> !(shown() instanceof NoteEditFragment));
        // A fixed pause lets any save still running off the main thread land before checking that
        // none happened.
        Thread.sleep(200);
        assertNull(find("never stored"));
    }

    @Test
    public void reminderNeedsPro() {
        openEditor(false);
        // Without PRO the reminder choice is disabled.
        assertFalse(this.<RadioButton>view(R.id.editor_mode_switcher_root_item_2).isEnabled());
    }

    @Test
    public void expandedPaletteSettingOffersAllColoursAndPicksReadableText() {
        // Stored before the app starts, so the editor opens with the expanded palette.
        api(RepositoryComponent.class).getRepository().setExpandedColorPalette(true);
        openEditor(false);
        View button = view(R.id.editorUpdateButton);
        // A press at x = 1 gives palette1 as the container's background, and moving to the right
        // edge gives text in textOnDark.
        touch(button, MotionEvent.ACTION_DOWN, 1f);
        View box = view(R.id.editor_recyclerview_container);
        assertEquals(color(R.color.palette1), ((ColorDrawable) box.getBackground()).getColor());
        touch(button, MotionEvent.ACTION_MOVE, button.getWidth() - 1f);
        assertEquals(color(R.color.textOnDark), this.<EditText>view(R.id.editorInput).getCurrentTextColor());
    }

    @Test
    public void editsSurviveTheViewBeingRecreated() {
        NoteEditFragment editor = openEditor(false);
        type("kept");
        this.<RadioButton>view(R.id.editor_mode_switcher_root_item_3).performClick();

        // Detach and attach destroy and rebuild the fragment's view but keep the instance, so the
        // text and the checked mode have to come back from saved state.
        activity.getSupportFragmentManager().beginTransaction().detach(editor).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(editor).commitNow();
        assertEquals("kept", this.<EditText>view(R.id.editorInput).getText().toString());
        assertTrue(this.<RadioButton>view(R.id.editor_mode_switcher_root_item_3).isChecked());
    }
}

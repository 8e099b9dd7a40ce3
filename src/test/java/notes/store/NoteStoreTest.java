/*
 * Checks the note store from the app's registry: seeding on first open, inserting, updating,
 * archiving, deleting for good and emptying the archive. The live notes stream is observed with a
 * test subscriber. Because its emissions arrive asynchronously, `awaitLatest` polls until the
 * newest list satisfies a condition. `openStore` and `note` are shared with the backup test.
 */
package notes.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.notes.NoteStore;
import app.notes.api.NoteStoreModule;
import app.notes.model.Note;
import app.notes.model.NoteType;
import app.runner.ServiceLocator;

import com.nordedor.panorama.R;

import io.reactivex.subscribers.TestSubscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.Reflection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NoteStoreTest {

    /** The store as the app's registry hands it out. */
    public static NoteStore openStore() {
        // Looks the module up in the registry by its Kotlin class and asks it for the store.
        return ((NoteStoreModule) ServiceLocator.of(RuntimeEnvironment.getApplication())
                .get(Reflection.getOrCreateKotlinClass(NoteStoreModule.class))).getNoteStore();
    }

    public static Note note(String text, NoteType type) {
        // Id 0 lets the store assign a new id; the creation time 1000 is the value later read back
        // from a stored note.
        return new Note(0L, text, 1000L, 1, 2, type, 0L, 0L, false);
    }

    private static List<String> texts(List<Note> notes) {
        List<String> texts = new ArrayList<>();
        for (Note note : notes) {
            texts.add(note.getText());
        }
        return texts;
    }

    @Test
    public void firstOpenSeedsFourSampleNotes() {
        Context context = RuntimeEnvironment.getApplication();
        List<Note> notes = openStore().observeNotes().blockingFirst();

        // A fresh store holds four seeded notes, sorted so that pinned ones come before default
        // ones.
        assertEquals(4, notes.size());
        // Pinned first (type order), then the default ones.
        assertEquals(NoteType.PINNED, notes.get(0).getType());
        assertEquals(NoteType.PINNED, notes.get(1).getType());
        assertEquals(NoteType.DEFAULT, notes.get(3).getType());
        assertTrue(texts(notes).contains(context.getString(R.string.sample_note_fourth)));
    }

    @Test
    public void notesAreStoredObservedArchivedAndDeleted() throws Exception {
        NoteStore store = openStore();
        // The subscriber records every list that the stream emits, and `awaitLatest` inspects
        // these.
        TestSubscriber<List<Note>> live = store.observeNotes().test();

        long first = store.insertNote(note("first", NoteType.DEFAULT)).blockingGet();
        long second = store.insertNote(note("second", NoteType.PINNED)).blockingGet();
        awaitLatest(live, notes -> texts(notes).containsAll(List.of("first", "second")));
        Note stored = store.getNote(String.valueOf(first)).blockingGet();
        assertEquals(1000L, stored.getCreationTime());

        // An update keeps the id and replaces the row.
        Note edited = Note.copy$default(stored, 0L, "first, edited", 0L, 0, 0, null, 0L, 0L, false, 509, null);
        // Inserting a note whose id already exists returns that same id instead of a new one.
        assertEquals(first, (long) store.insertNote(edited).blockingGet());
        awaitLatest(live, notes -> texts(notes).contains("first, edited") && !texts(notes).contains("first"));

        // Deleting with live = true moves the note to the archive.
        store.deleteNote(String.valueOf(first), true).blockingAwait();
        assertEquals(List.of("first, edited"), texts(store.observeArchivedNotes().blockingFirst()));
        List<String> pinned = texts(store.observePinnedNotesForStatusBar().blockingFirst());
        // The status-bar list holds the two seeded pinned notes plus "second", which appears
        // third.
        assertEquals(List.of(3, "second"), List.of(pinned.size(), pinned.get(2)));

        // live = false deletes for good; deleteAll empties the archive.
        store.deleteNote(String.valueOf(second), false).blockingAwait();
        // Once deleted for good, a note cannot be read back, and the lookup errors with
        // `NoSuchElementException`.
        store.getNote(String.valueOf(second)).test().await().assertError(NoSuchElementException.class);
        store.deleteAll().blockingAwait();
        assertTrue(store.observeArchivedNotes().blockingFirst().isEmpty());
        // Both inserted notes are now gone, so the live list is back to the four seeded notes.
        awaitLatest(live, notes -> notes.size() == 4);
        live.cancel();
    }

    interface Check {
        boolean test(List<Note> notes);
    }

    /**
     * Checks only the latest emission, polling up to 250 times with 20 ms sleeps, about 5 seconds,
     * before failing with every value seen.
     */
    private static void awaitLatest(TestSubscriber<List<Note>> live, Check check) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            List<List<Note>> values = live.values();
            if (!values.isEmpty() && check.test(values.get(values.size() - 1))) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("stream did not update: " + live.values());
    }
}

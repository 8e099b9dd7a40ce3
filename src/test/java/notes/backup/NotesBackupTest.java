/*
 * Checks backup export and import against the note store handed out by the app's registry. Backup
 * files are kept in an in-memory map, so a file that export writes can be read back by import
 * under the same name. One test exports two notes and imports them again as added copies. The
 * other imports a truncated JSON array and expects an error with no notes added.
 */
package notes.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.notes.NoteStore;
import app.notes.backup.NotesBackupFacade;
import app.notes.backup.NotesBackupFacadeImpl;
import app.notes.model.Note;
import app.notes.model.NoteType;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import notes.store.NoteStoreTest;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotesBackupTest {

    /** Keeps files in memory, by name; the name is also the uri. */
    private final Map<String, byte[]> files = new HashMap<>();

    private final BackupFileManager fileManager = new BackupFileManager() {
        @Override
        public String readFile(String uriString) {
            // An unknown name makes `files.get` return null, and the `String` constructor then
            // throws.
            return new String(files.get(uriString), StandardCharsets.UTF_8);
        }

        @Override
        public void writeFile(String filename, byte[] byteArray) {
            files.put(filename, byteArray);
        }
    };

    private final NoteStore store = NoteStoreTest.openStore();

    private final NotesBackupFacade backup = new NotesBackupFacadeImpl(store, new NotesJsonSerializer(fileManager));

    /**
     * Copies each note with its id reset to 0 and every other field kept, so notes can be compared
     * regardless of the ids the store gave them.
     */
    private static List<Note> withoutIds(List<Note> notes) {
        List<Note> result = new ArrayList<>();
        for (Note note : notes) {
            result.add(Note.copy$default(note, 0L, null, 0L, 0, 0, null, 0L, 0L, false, 510, null));
        }
        return result;
    }

    @Test
    public void exportedNotesImportAsNewNotes() {
        // Removes the seeded sample notes for good, so the export below contains only the two
        // notes inserted here.
        for (Note seeded : store.observeNotes().blockingFirst()) {
            store.deleteNote(String.valueOf(seeded.getNoteId()), false).blockingAwait();
        }
        store.insertNote(NoteStoreTest.note("plain \"quoted\" text", NoteType.DEFAULT)).blockingGet();
        store.insertNote(new Note(0L, "archived reminder", 10L, 3, 4, NoteType.REMINDER, 20L, 30L, true)).blockingGet();
        List<Note> exported = store.observeNotes().blockingFirst();

        String filename = backup.export().blockingGet();
        // The export returns the name it wrote under, and that name is also the key in `files`.
        assertTrue(filename, filename.startsWith("panorama-notes-backup-"));
        assertFalse(filename, filename.contains(":"));
        backup.importAdd(filename).blockingAwait();

        // The imported copies get new ids and are otherwise equal to the exported notes.
        List<Note> all = store.observeNotes().blockingFirst();
        // Two exported notes plus their two imported copies make 4.
        assertEquals(4, all.size());
        // Sets collapse each original and its copy into one entry, so equality means that every
        // copy matches an export apart from its id.
        assertEquals(new HashSet<>(withoutIds(exported)), new HashSet<>(withoutIds(all)));
    }

    @Test
    public void brokenFileFailsAndAddsNothing() {
        // The first object is complete, but the second has only a text, so parsing fails partway
        // through the array.
        files.put("broken", ("[{\"text\": \"complete\", \"creation_time\": 1, \"color_text\": 2, \"color_background\": 3,"
                + " \"type\": 2, \"reminder_time\": 0, \"repeat_interval\": 0, \"is_removed\": false}, {\"text\": \"cut off\"}]")
                .getBytes(StandardCharsets.UTF_8));

        backup.importAdd("broken").test().awaitDone(5, TimeUnit.SECONDS).assertError(JSONException.class);
        // 4 is the store's starting count of seeded notes, so not even the complete first object
        // was kept.
        assertEquals(4, store.observeNotes().blockingFirst().size());
    }
}

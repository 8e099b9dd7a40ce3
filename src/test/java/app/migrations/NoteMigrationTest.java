/*
 * Writes a database file in the version-5 schema with one note in it. It then gets the note store
 * through a new ComponentRegistry, whose database opens that file and migrates it. The migrated
 * note must come back unchanged and must then be archivable, which shows that the archive flag now
 * exists.
 */
package app.migrations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.component2.ComponentRegistry;
import app.notes.NoteStore;
import app.notes.api.NoteStoreModule;
import app.notes.model.Note;
import app.notes.model.NoteType;

import java.io.File;
import java.util.List;

import kotlin.jvm.internal.Reflection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// A plain Application: the app's start would create the database before the test writes its
// version-5 file. The store comes from the app's registry all the same.
@Config(application = Application.class)
@RunWith(RobolectricTestRunner.class)
public class NoteMigrationTest {

    @Test
    public void versionFiveDatabaseKeepsItsNotesAndGainsTheArchiveFlag() {
        Context context = RuntimeEnvironment.getApplication();
        // The store's database is named mydb, so the file is created at that path; its folder may
        // not exist yet on a fresh test filesystem.
        File file = context.getDatabasePath("mydb");
        file.getParentFile().mkdirs();
        SQLiteDatabase v5 = SQLiteDatabase.openOrCreateDatabase(file, null);
        v5.execSQL("CREATE TABLE `NoteEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `text` TEXT NOT NULL, `creationTime` INTEGER NOT NULL, `lastUpdateTime` INTEGER NOT NULL, `colorText` INTEGER NOT NULL, `colorBackground` INTEGER NOT NULL, `type` INTEGER NOT NULL, `reminderTime` INTEGER NOT NULL, `repeatInterval` INTEGER NOT NULL)");
        v5.execSQL("INSERT INTO NoteEntity (title, text, creationTime, lastUpdateTime, colorText, colorBackground, type, reminderTime, repeatInterval) VALUES ('', ?, 5, 6, 7, 8, 1, 9, 10)", new Object[]{"kept"});
        // Version 5 is what makes the store run its upgrade instead of creating a new database.
        v5.setVersion(5);
        v5.close();

        NoteStore store = ((NoteStoreModule) new ComponentRegistry(context)
                .getApi(Reflection.getOrCreateKotlinClass(NoteStoreModule.class))).getNoteStore();
        // The expected note mirrors the row: the text is kept, creationTime 5, colors 7 and 8,
        // type code 1 read as REMINDER, reminder 9 and repeat 10; lastUpdateTime 6 is not part of
        // Note, and the new flag reads false.
        List<Note> notes = store.observeNotes().blockingFirst();

        // No sample notes: the database was migrated, not created.
        assertEquals(List.of(new Note(1L, "kept", 5L, 7, 8, NoteType.REMINDER, 9L, 10L, false)), notes);
        // Archiving the note writes the new flag, and the archive query then finds the note.
        store.deleteNote("1", true).blockingAwait();
        assertFalse(store.observeArchivedNotes().blockingFirst().isEmpty());
    }
}

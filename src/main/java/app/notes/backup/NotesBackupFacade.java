package app.notes.backup;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * Backup of all notes, as the settings screen starts it.
 */
public interface NotesBackupFacade {

    /** Exports every note and emits the file name. */
    Single<String> export();

    /** Adds the notes of the backup file at uriString as new notes. */
    Completable importAdd(String uriString);
}

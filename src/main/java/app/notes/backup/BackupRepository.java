package app.notes.backup;

import java.util.List;

import app.notes.model.Note;

import io.reactivex.Single;

/**
 * Writes notes to a backup file and reads them back.
 */
public interface BackupRepository {

    /** Emits the name of the written file. */
    Single<String> exportNotes(List<Note> notes);

    Single<List<Note>> importNotes(String uriString);
}

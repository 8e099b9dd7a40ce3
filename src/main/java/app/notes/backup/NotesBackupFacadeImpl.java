/*
 * Connects the note store to backup files. Export takes the store's current notes once and writes
 * them out, while import reads a file's notes and inserts them into the store.
 */
package app.notes.backup;

import app.notes.NoteStore;

import io.reactivex.Completable;
import io.reactivex.Single;

public final class NotesBackupFacadeImpl implements NotesBackupFacade {
    private final NoteStore noteStore;

    private final BackupRepository backupRepository;

    public NotesBackupFacadeImpl(NoteStore noteStore, BackupRepository backupRepository) {
        this.noteStore = noteStore;
        this.backupRepository = backupRepository;
    }

    @Override
    public Single<String> export() {
        // firstOrError keeps only the first emitted list, so an export is one snapshot, and it
        // fails if the stream completes without emitting.
        return noteStore.observeNotes().firstOrError().flatMap(backupRepository::exportNotes);
    }

    @Override
    public Completable importAdd(String uriString) {
        return backupRepository.importNotes(uriString).flatMapCompletable(noteStore::insertNotes);
    }
}

package notes.store;

import java.util.List;

import app.notes.NoteStore;
import app.notes.model.Note;
import app.notes.model.NoteFilters;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import notes.source.NoteSource;

/**
 * NoteStore over the database. Every stream subscribes on the io scheduler, since Room refuses
 * main-thread access.
 */
public final class NoteStoreImpl implements NoteStore {
    private final NoteSource source;

    public NoteStoreImpl(NoteSource source) {
        this.source = source;
    }

    /** Id 0 adds a new note; another id replaces that note. Emits the row id. */
    @Override
    public Single<Long> insertNote(Note note) {
        return Single.fromCallable(() -> source.insert(note)).subscribeOn(Schedulers.io());
    }

    @Override
    public Completable insertNotes(List<Note> notes) {
        return Completable.fromAction(() -> source.insertAll(notes)).subscribeOn(Schedulers.io());
    }

    /** All notes, archived ones included. */
    @Override
    public Flowable<List<Note>> observeNotes() {
        return source.observeAll().subscribeOn(Schedulers.io());
    }

    @Override
    public Flowable<List<Note>> observeArchivedNotes() {
        return observeNotes().map(NoteFilters::filterRemoved);
    }

    /** Fails with NoSuchElementException when no note has this id. */
    @Override
    public Single<Note> getNote(String id) {
        return Single.defer(() -> source.get(Long.parseLong(id))).subscribeOn(Schedulers.io());
    }

    /** live true moves the note to the archive; false deletes it for good. */
    @Override
    public Completable deleteNote(String id, boolean live) {
        return Completable.fromAction(() -> {
            if (live) {
                source.markAsRemoved(Long.parseLong(id));
            } else {
                source.deleteById(Long.parseLong(id));
            }
        }).subscribeOn(Schedulers.io());
    }

    /** Empties the archive. */
    @Override
    public Completable deleteAll() {
        return Completable.fromAction(source::deleteRemoved).subscribeOn(Schedulers.io());
    }

    /** Pinned notes that are not archived, oldest update first. */
    @Override
    public Flowable<List<Note>> observePinnedNotesForStatusBar() {
        return source.observePinned().subscribeOn(Schedulers.io());
    }
}

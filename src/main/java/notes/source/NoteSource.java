/*
 * Wraps the note DAO and converts between entities and Note models with NoteMapper in both
 * directions; reads come back as Flowable or Single streams, while writes return directly.
 */
package notes.source;

import java.util.Calendar;
import java.util.List;
import java.util.NoSuchElementException;

import app.notes.data.NoteDao;
import app.notes.model.Note;

import io.reactivex.Flowable;
import io.reactivex.Single;

import note.mapper.NoteMapper;

/**
 * Notes as the DAO stores them, mapped to the model. Runs on the calling thread.
 */
public final class NoteSource {
    private final NoteDao dao;

    private final NoteMapper mapper;

    public NoteSource(NoteDao dao, NoteMapper mapper) {
        this.dao = dao;
        this.mapper = mapper;
    }

    public Flowable<List<Note>> observeAll() {
        return dao.getAllNotes().map(mapper::toModelList);
    }

    public Flowable<List<Note>> observePinned() {
        // Pinned notes come from the DAO's getActiveNotes query.
        return dao.getActiveNotes().map(mapper::toModelList);
    }

    public Single<Note> get(long noteId) {
        return dao.getNoteById(noteId).map(entities -> {
            // An id with no rows fails the Single with NoSuchElementException instead of emitting;
            // if several rows come back, only the first is mapped.
            if (entities.isEmpty()) {
                throw new NoSuchElementException("no note with id " + noteId);
            }
            return mapper.toModel(entities.get(0));
        });
    }

    public long insert(Note note) {
        return dao.insert(mapper.toEntity(note));
    }

    public void insertAll(List<Note> notes) {
        dao.insertAll(mapper.toEntityList(notes));
    }

    public void markAsRemoved(long noteId) {
        // The removal time is stamped from the device clock at the moment of the call.
        dao.markAsRemoved(noteId, Calendar.getInstance().getTimeInMillis());
    }

    public void deleteById(long noteId) {
        dao.deleteById(noteId);
    }

    public void deleteRemoved() {
        dao.deleteRemovedNotes();
    }
}

/*
 * Adds note reads and deletes to the base writes: observable lists of all or active notes, a
 * lookup by id, a removal flag, and two kinds of deletion.
 */
package app.notes.data;

import java.util.List;

import app.notes.model2.NoteEntity;

import io.reactivex.Flowable;
import io.reactivex.Single;

public interface NoteDao extends BaseDao<NoteEntity> {

  Flowable<List<NoteEntity>> getAllNotes();

  Flowable<List<NoteEntity>> getActiveNotes();

  void markAsRemoved(long noteId, long lastUpdateTime);

  int deleteRemovedNotes();

  Single<List<NoteEntity>> getNoteById(long noteId);

  void deleteById(long noteId);
}

package app.notes.data;

import java.util.List;

import app.notes.model2.NoteEntity;

import o9.f_2;
import o9.q_2;

public interface NoteDao extends BaseDao<NoteEntity> {

  f_2<List<NoteEntity>> getAllNotes();

  f_2<List<NoteEntity>> getActiveNotes();

  /**
   * Only flags the note and stamps its update time. deleteRemovedNotes later purges flagged rows
   * and returns how many it removed.
   */
  void markAsRemoved(long noteId, long lastUpdateTime);

  int deleteRemovedNotes();

  /**
   * Yields a list that is empty when no note has this id.
   */
  q_2<List<NoteEntity>> getNoteById(long noteId);

  void deleteById(long noteId);
}

package app.notes;

import java.util.List;

import app.notes.model.Note;

import o9.b_2;
import o9.f_2;
import o9.q_2;

public interface NoteStore {

  q_2<Long> insertNote(Note note);

  b_2 insertNotes(List<Note> notes);

  f_2<List<Note>> observeNotes();

  f_2<List<Note>> observeArchivedNotes();

  q_2<Note> getNote(String id);

  b_2 deleteNote(String id, boolean live);

  b_2 delete();

  /** Default arguments for {@link #deleteNote}: the second parameter defaults to {@code true}. */
  final class DefaultImpls {
    /**
     * Bit 2 of mask means live was left out, so true is used. For example, mask 2 gives
     * deleteNote(id, true) and mask 0 gives deleteNote(id, live). A non-null handler throws.
     */
    public static b_2 deleteNote$default(
        NoteStore noteStore, String id, boolean live, int mask, Object handler) {
      if (handler != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: deleteNote");
      }
      return noteStore.deleteNote(id, (mask & 2) != 0 ? true : live);
    }
  }
}

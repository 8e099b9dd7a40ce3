/*
 * Declares the note storage contract in RxJava types: reads come back as Flowable streams or a
 * Single, and writes as Completable or a Single. DefaultImpls carries the Kotlin default-argument
 * bridge for deleteNote.
 */
package app.notes;

import java.util.List;

import app.notes.model.Note;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

public interface NoteStore {

  Single<Long> insertNote(Note note);

  Completable insertNotes(List<Note> notes);

  Flowable<List<Note>> observeNotes();

  Flowable<List<Note>> observeArchivedNotes();

  Single<Note> getNote(String id);

  Completable deleteNote(String id, boolean live);

  Completable deleteAll();

  Flowable<List<Note>> observePinnedNotesForStatusBar();

  /** Default arguments for {@link #deleteNote}: the second parameter defaults to {@code true}. */
  final class DefaultImpls {
    public static Completable deleteNote$default(
        NoteStore noteStore, String id, boolean live, int mask, Object handler) {
      if (handler != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: deleteNote");
      }
      // mask holds one bit per omitted argument, with value 2 standing for live: mask 2 forces
      // true, while mask 0 keeps the caller's value.
      return noteStore.deleteNote(id, (mask & 2) != 0 ? true : live);
    }
  }
}

/*
 * Static helpers that select from a list of notes: removed ones, ones not removed, or ones of type
 * REMINDER whatever their removed flag. Each walks the input once, keeps its order and returns a
 * new ArrayList, leaving the input list untouched. An empty input gives an empty result.
 */
package app.notes.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class NoteFilters {

   @NotNull
   public static final List<Note> filterRemoved(@NotNull List<Note> notes) {
      // A null list fails here, before any iteration starts.
      Intrinsics.checkNotNullParameter(notes, "notes");
      List<Note> filtered = new ArrayList<>();
      Iterator<Note> iterator = notes.iterator();

      while(iterator.hasNext()) {
         Note note = iterator.next();
         if (note.isRemoved()) {
            filtered.add(note);
         }
      }

      return filtered;
   }

   @NotNull
   public static final List<Note> filterActive(@NotNull List<Note> notes) {
      Intrinsics.checkNotNullParameter(notes, "notes");
      List<Note> filtered = new ArrayList<>();
      Iterator<Note> iterator = notes.iterator();

      while(iterator.hasNext()) {
         Note note = iterator.next();
         if (!note.isRemoved()) {
            filtered.add(note);
         }
      }

      return filtered;
   }

   @NotNull
   public static final List<Note> filterReminders(@NotNull List<Note> notes) {
      Intrinsics.checkNotNullParameter(notes, "notes");
      List<Note> filtered = new ArrayList<>();
      Iterator<Note> iterator = notes.iterator();

      while(iterator.hasNext()) {
         Note note = iterator.next();
         if (note.getType() == NoteType.REMINDER) {
            filtered.add(note);
         }
      }

      return filtered;
   }
}

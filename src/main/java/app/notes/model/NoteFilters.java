package app.notes.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Each filter builds a new ArrayList in the input's order and leaves the input unchanged. An empty
 * input gives an empty list.
 */
public final class NoteFilters {

   @NotNull
   public static final List<Note> filterRemoved(@NotNull List<Note> $this$filterRemoved) {
      Intrinsics.checkNotNullParameter($this$filterRemoved, "<this>");
      Collection<Note> destination$iv = new ArrayList<>();
      Iterator<Note> iterator = $this$filterRemoved.iterator();

      while(iterator.hasNext()) {
         Note element$iv = iterator.next();
         Note it = element$iv;
         // filterRemoved and filterActive test the same flag with opposite results, so together
         // they cover every note exactly once.
         if (it.isRemoved()) {
            destination$iv.add(element$iv);
         }
      }

      return (List<Note>)destination$iv;
   }

   @NotNull
   public static final List<Note> filterActive(@NotNull List<Note> $this$filterActive) {
      Intrinsics.checkNotNullParameter($this$filterActive, "<this>");
      Collection<Note> destination$iv = new ArrayList<>();
      Iterator<Note> iterator = $this$filterActive.iterator();

      while(iterator.hasNext()) {
         Note element$iv = iterator.next();
         Note it = element$iv;
         if (!it.isRemoved()) {
            destination$iv.add(element$iv);
         }
      }

      return (List<Note>)destination$iv;
   }

   @NotNull
   public static final List<Note> filterReminders(@NotNull List<Note> $this$filterReminders) {
      Intrinsics.checkNotNullParameter($this$filterReminders, "<this>");
      Collection<Note> destination$iv = new ArrayList<>();
      Iterator<Note> iterator = $this$filterReminders.iterator();

      while(iterator.hasNext()) {
         Note element$iv = iterator.next();
         Note it = element$iv;
         // Only the type is checked. A removed REMINDER note is still included, and reminderTime
         // is ignored.
         if (it.getType() == NoteType.REMINDER) {
            destination$iv.add(element$iv);
         }
      }

      return (List<Note>)destination$iv;
   }
}

/*
 * Holds one note as a value object: identifier, text, creation time, text and background colours,
 * a NoteType, reminder time, repeat interval and a removed flag. No method here changes a field
 * after construction; copy builds a new Note instead. The masked constructor and copy$default use
 * one bit per property in declaration order, from 1 for the identifier up to 256 for the removed
 * flag. For each property, the bit chooses between the given value and either a default or the
 * current value. Equality and hashing cover all nine properties.
 */
package app.notes.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Note {
   private final long noteId;
   @NotNull
   private String text;
   private final long creationTime;
   private int colorText;
   private int colorBackground;
   @NotNull
   private NoteType type;
   private long reminderTime;
   private long repeatInterval;
   private boolean isRemoved;

   /**
    * A null text or type fails the null-parameter check before any field is set; numeric values
    * are stored as given, with no range check.
    */
   public Note(long id, @NotNull String text, long creationTime, int colorText, int colorBackground, @NotNull NoteType type, long reminderTime, long repeatInterval, boolean isRemoved) {
      Intrinsics.checkNotNullParameter(text, "text");
      Intrinsics.checkNotNullParameter(type, "type");
      this.noteId = id;
      this.text = text;
      this.creationTime = creationTime;
      this.colorText = colorText;
      this.colorBackground = colorBackground;
      this.type = type;
      this.reminderTime = reminderTime;
      this.repeatInterval = repeatInterval;
      this.isRemoved = isRemoved;
   }

   // Each set bit of mask replaces the matching argument with its default value.
   public Note(long id, String text, long creationTime, int colorText, int colorBackground, NoteType type, long reminderTime, long repeatInterval, boolean isRemoved, int mask, DefaultConstructorMarker marker) {
      // For mask 34 (2 + 32), only text and type fall back to their defaults, so a null text or
      // type passed with them is never used, while the other seven arguments are kept as given.
      this((mask & 1) != 0 ? 0L : id,
              (mask & 2) != 0 ? "" : text,
              (mask & 4) != 0 ? 0L : creationTime,
              (mask & 8) != 0 ? 0 : colorText,
              (mask & 16) != 0 ? 0 : colorBackground,
              (mask & 32) != 0 ? NoteType.PINNED : type,
              (mask & 64) != 0 ? 0L : reminderTime,
              (mask & 128) != 0 ? 0L : repeatInterval,
              (mask & 256) != 0 ? false : isRemoved);
   }

   public final long getNoteId() {
      return this.noteId;
   }

   @NotNull
   public final String getText() {
      return this.text;
   }

   public final long getCreationTime() {
      return this.creationTime;
   }

   public final int getColorText() {
      return this.colorText;
   }

   public final int getColorBackground() {
      return this.colorBackground;
   }

   @NotNull
   public final NoteType getType() {
      return this.type;
   }

   public final long getReminderTime() {
      return this.reminderTime;
   }

   public final long getRepeatInterval() {
      return this.repeatInterval;
   }

   public final boolean isRemoved() {
      return this.isRemoved;
   }

   /**
    * Mask 511 is every bit from 1 to 256, so all nine properties take their defaults and the null
    * text and type arguments are replaced before the checked constructor sees them.
    */
   public Note() {
      this(0L, null, 0L, 0, 0, null, 0L, 0L, false, 511, null);
   }

   /**
    * Builds a new Note from the nine given values without reading the receiver, applying the same
    * null checks on text and type as the constructor.
    */
   @NotNull
   public final Note copy(long noteId, @NotNull String text, long creationTime, int colorText, int colorBackground, @NotNull NoteType type, long reminderTime, long repeatInterval, boolean isRemoved) {
      Intrinsics.checkNotNullParameter(text, "text");
      Intrinsics.checkNotNullParameter(type, "type");
      return new Note(noteId, text, creationTime, colorText, colorBackground, type, reminderTime, repeatInterval, isRemoved);
   }

   // Each set bit of mask keeps the current value of the matching property.
   public static Note copy$default(Note note, long noteId, String text, long creationTime, int colorText, int colorBackground, NoteType type, long reminderTime, long repeatInterval, boolean isRemoved, int mask, Object marker) {
      // For example, mask 510 (every bit but 1) keeps all current properties except the
      // identifier, giving a duplicate of note under the new noteId; marker is not read.
      if ((mask & 1) != 0) {
         noteId = note.noteId;
      }

      if ((mask & 2) != 0) {
         text = note.text;
      }

      if ((mask & 4) != 0) {
         creationTime = note.creationTime;
      }

      if ((mask & 8) != 0) {
         colorText = note.colorText;
      }

      if ((mask & 16) != 0) {
         colorBackground = note.colorBackground;
      }

      if ((mask & 32) != 0) {
         type = note.type;
      }

      if ((mask & 64) != 0) {
         reminderTime = note.reminderTime;
      }

      if ((mask & 128) != 0) {
         repeatInterval = note.repeatInterval;
      }

      if ((mask & 256) != 0) {
         isRemoved = note.isRemoved;
      }

      // Routing through copy means a null text or type passed with its bit clear still fails the
      // null check.
      return note.copy(noteId, text, creationTime, colorText, colorBackground, type, reminderTime, repeatInterval, isRemoved);
   }

   @NotNull
   @Override
   public String toString() {
      // The identifier is labelled id here, not noteId; the other properties follow in declaration
      // order.
      return "Note(id=" + this.noteId + ", text=" + this.text + ", creationTime=" + this.creationTime + ", colorText=" + this.colorText + ", colorBackground=" + this.colorBackground + ", type=" + this.type + ", reminderTime=" + this.reminderTime + ", repeatInterval=" + this.repeatInterval + ", isRemoved=" + this.isRemoved + ")";
   }

   @Override
   public int hashCode() {
      // Folds the same nine properties that equals compares, with multiplier 31, so equal notes
      // hash alike; a removed note adds 1 in the last step.
      int result = Long.hashCode(this.noteId);
      result = result * 31 + this.text.hashCode();
      result = result * 31 + Long.hashCode(this.creationTime);
      result = result * 31 + Integer.hashCode(this.colorText);
      result = result * 31 + Integer.hashCode(this.colorBackground);
      result = result * 31 + this.type.hashCode();
      result = result * 31 + Long.hashCode(this.reminderTime);
      result = result * 31 + Long.hashCode(this.repeatInterval);
      result = result * 31 + (this.isRemoved ? 1 : 0);
      return result;
   }

   @Override
   public boolean equals(@Nullable Object other) {
      // The same instance is equal at once; otherwise other must be a Note, and properties are
      // compared in declaration order, text by value and type by enum identity, returning false at
      // the first difference.
      if (this != other) {
         if (other instanceof Note) {
            Note note = (Note)other;
            if (this.noteId != note.noteId) {
               return false;
            }

            if (!Intrinsics.areEqual(this.text, note.text)) {
               return false;
            }

            if (this.creationTime != note.creationTime) {
               return false;
            }

            if (this.colorText != note.colorText) {
               return false;
            }

            if (this.colorBackground != note.colorBackground) {
               return false;
            }

            if (this.type != note.type) {
               return false;
            }

            if (this.reminderTime != note.reminderTime) {
               return false;
            }

            if (this.repeatInterval != note.repeatInterval) {
               return false;
            }

            if (this.isRemoved != note.isRemoved) {
               return false;
            }
         } else {
            return false;
         }
      }

      return true;
   }
}

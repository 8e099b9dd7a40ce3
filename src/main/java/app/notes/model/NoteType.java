/*
 * The three kinds a note can have; Note defaults to PINNED.
 */
package app.notes.model;

public enum NoteType {
   PINNED,
   REMINDER,
   DEFAULT;

}

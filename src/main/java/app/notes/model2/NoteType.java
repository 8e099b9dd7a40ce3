/*
 * Three note kinds; NoteEntity's defaulting constructor falls back to PINNED.
 */
package app.notes.model2;

public enum NoteType { PINNED, REMINDER, DEFAULT }

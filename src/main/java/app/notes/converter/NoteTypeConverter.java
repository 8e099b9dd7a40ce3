package app.notes.converter;

import app.notes.model2.NoteType;

/**
 * Stores a NoteType as its ordinal, the number PrePopulateCallback also writes into the type
 * column.
 */
public final class NoteTypeConverter {

    public long fromNoteType(NoteType type) {
        return type.ordinal();
    }

    public NoteType toNoteType(int value) {
        return NoteType.values()[value];
    }
}

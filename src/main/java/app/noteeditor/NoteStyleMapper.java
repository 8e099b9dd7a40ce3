package app.noteeditor;

import app.notes.model.Note;
import app.notes.model.NoteType;
import app.ui.list.PositionAware;

public final class NoteStyleMapper {
    public static PositionAware.Position styleFor(EditorState.AmountOfNotes amountOfNotes, Note note) {
        return resolveStyle(amountOfNotes, note);
    }

    private static PositionAware.Position resolveStyle(EditorState.AmountOfNotes amountOfNotes, Note note) {
        final NoteType type = note.getType();
        final int index;
        switch (type) {
            case PINNED:
                index = amountOfNotes.getAmountOfPinnedNotes();
                break;
            case REMINDER:
                index = amountOfNotes.getAmountOfReminderNotes();
                break;
            case DEFAULT:
                index = amountOfNotes.getAmountOfDefaultNotes();
                break;
            default:
                // Any type outside the three handled ones throws.
                throw new kotlin.NoWhenBranchMatchedException();
        }
        return styleForIndex(index);
    }

    private static PositionAware.Position styleForIndex(int index) {
        // A count of 0 or 1 gives SinglePosition; 2 or more, for example 3, gives TopPosition.
        return index <= 1 ? PositionAware.Position.SinglePosition.INSTANCE : PositionAware.Position.TopPosition.INSTANCE;
    }
}

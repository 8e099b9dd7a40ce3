/*
 * Picks a list position style for a note from how many notes share its type. A count of at most
 * one gives SinglePosition and anything larger gives TopPosition.
 */
package app.noteeditor;

import app.notes.model.Note;
import app.notes.model.NoteType;
import app.ui.list.PositionAware;

public final class NoteStyleMapper {
    public static PositionAware.Position styleFor(EditorState.AmountOfNotes amountOfNotes, Note note) {
        return resolveStyle(amountOfNotes, note);
    }

    /**
     * For example, a REMINDER note with 3 reminder notes gives count 3 and therefore TopPosition.
     */
    private static PositionAware.Position resolveStyle(EditorState.AmountOfNotes amountOfNotes, Note note) {
        final NoteType type = note.getType();
        final int count;
        switch (type) {
            case PINNED:
                count = amountOfNotes.getAmountOfPinnedNotes();
                break;
            case REMINDER:
                count = amountOfNotes.getAmountOfReminderNotes();
                break;
            case DEFAULT:
                count = amountOfNotes.getAmountOfDefaultNotes();
                break;
            default:
                // Reached only by a NoteType value with no branch above.
                throw new kotlin.NoWhenBranchMatchedException();
        }
        return styleForCount(count);
    }

    /**
     * A count of 0 or 1 gives SinglePosition, and 2 or more gives TopPosition.
     */
    private static PositionAware.Position styleForCount(int count) {
        return count <= 1 ? PositionAware.Position.SinglePosition.INSTANCE : PositionAware.Position.TopPosition.INSTANCE;
    }
}

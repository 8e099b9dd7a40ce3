/*
 * Turns removed notes into list rows for the History screen. mapToViewData chooses between an
 * empty-state row and a header followed by the grouped note rows, and toNoteItem builds each note
 * row.
 */
package app.archive

import app.dashboard.SWIPE_ACTION_DELETE
import app.notes.model.Note
import app.ui.list.ListItem
import app.ui.list.PositionAware.Position
import com.nordedor.panorama.R
import formatting.HtmlFormatter
import res.Drawables
import richtext.Color
import richtext.IntColor
import richtext.ResourceImage
import richtext.Style
import richtext.TextClause
import richtext.TextLocalisedClause
import swipe.SwipeColors
import swipe.action.SwipeActionViewData
import ui.list.delegates.ImageTextDelegate.ImageTextViewData
import ui.list.delegates.NoteDelegate.NoteViewData
import ui.list.delegates.TextDelegate.TextViewData
import ui.outline.Outline

/**
 * Removed notes as rows: a header over one outlined group of notes, each with the delete action;
 * no notes give the empty-state row.
 */
class ArchiveItemsMapper {

    fun mapToViewData(notes: List<Note>): List<ListItem> {
        // Empty input gives exactly one row and no header, so the screen shows only the
        // empty-state icon and text.
        if (notes.isEmpty()) {
            return listOf(
                ImageTextViewData(
                    "ARCHIVE_EMPTY_ID", ResourceImage(Drawables.emptyIcon), TextLocalisedClause(R.string.archive_empty), null
                )
            )
        }
        return listOf(TextViewData("ARCHIVE_HEADER_ID", TextLocalisedClause(R.string.archive_title))) +
            Outline.group(notes.map { toNoteItem(it) })
    }

    private fun toNoteItem(note: Note): NoteViewData {
        // Each note gets exactly one swipe action, delete, drawn in the default colour whatever
        // the note's own colours are.
        val delete = SwipeActionViewData(
            SWIPE_ACTION_DELETE,
            null,
            SwipeColors.deleteBackground(Color.DEFAULT),
            ResourceImage(Drawables.deleteIcon, SwipeColors.iconTint(Color.DEFAULT))
        )
        // The row id is the note id as text, so note 7 gives "7". The text is HTML-formatted and
        // drawn in the note's text colour over its background colour.
        return NoteViewData(
            note.noteId.toString(),
            TextClause(HtmlFormatter.format(note.text), Style(IntColor(note.colorText))),
            null,
            IntColor(note.colorBackground),
            listOf(delete),
            note,
            Position.OutOfBoxPosition.INSTANCE
        )
    }
}

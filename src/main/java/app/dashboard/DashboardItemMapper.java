/*
 * Converts a flat list of notes into dashboard list rows. No notes yields one empty-state row.
 * Otherwise notes are split into pinned, reminder and default groups, in that order, and
 * buildSection turns each non-empty group into a title row followed by note rows passed through
 * Outline.group. toNoteItem builds each row from formatted text, an optional reminder subtitle,
 * the background colour and up to three swipe actions.
 */
package app.dashboard;

import app.notes.model.Note;
import app.notes.model.NoteType;

import app.runner.TextUtilsKt;

import app.ui.list.ListItem;
import app.ui.list.PositionAware;

import formatting.HtmlFormatter;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import res.Drawables;
import res.Strings;

import richtext.Clause;
import richtext.ClauseTextKt;
import richtext.Color;
import richtext.CombinedClause;
import richtext.IntColor;
import richtext.ResColor;
import richtext.ResourceImage;
import richtext.Style;
import richtext.TextClause;
import richtext.TextLocalisedClause;
import richtext.TimeClause;

import swipe.SwipeColors;
import swipe.action.SwipeActionViewData;

import ui.list.delegates.ImageTextDelegate;
import ui.list.delegates.NoteDelegate;
import ui.list.delegates.TextDelegate;

import ui.outline.Outline;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class DashboardItemMapper {
    /**
     * Section titles are indexed by NoteType ordinal, so the array must follow enum order and
     * cover each ordinal used; a shorter array throws ArrayIndexOutOfBoundsException.
     */
    private final String[] titles;

    public DashboardItemMapper(String[] titles) {
        Intrinsics.checkNotNullParameter(titles, "titles");
        this.titles = titles;
    }

    private final ListItem createSectionHeader(NoteType type) {
        return new TextDelegate.TextViewData(titles[type.ordinal()], new TextClause(titles[type.ordinal()]));
    }

    private final List<ListItem> buildSection(List<Note> items, NoteType type, boolean showReminderAction) {
        List section;
        // An empty group yields no rows at all, not even a header, so sections without notes
        // disappear from the dashboard.
        if (!items.isEmpty()) {
            section = new ArrayList();
            section.add(createSectionHeader(type));
            // The list is presized to the note count; each note maps to one row, and Outline.group
            // then processes the whole batch together.
            ArrayList noteItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
            Iterator<Note> iterator = items.iterator();
            while (iterator.hasNext()) {
                noteItems.add(toNoteItem(iterator.next(), showReminderAction));
            }
            section.addAll(Outline.group(noteItems));
        } else {
            section = CollectionsKt.emptyList();
        }
        return section;
    }

    private final PositionAware toNoteItem(Note note, boolean showReminderAction) {
        String noteId = String.valueOf(note.getNoteId());
        String formatted = HtmlFormatter.format(note.getText());
        int colorText = note.getColorText();
        IntColor textColor = new IntColor(colorText);
        Style textStyle = new Style(textColor);
        TextClause textClause = new TextClause(formatted, textStyle);
        SwipeActionViewData reminderAction = null;
        CombinedClause combinedClause;
        // Only reminder notes with a non-zero reminder time get a subtitle; a reminder note with
        // time 0 shows its text alone, and every other type gets null.
        if (note.getType() == NoteType.REMINDER && note.getReminderTime() != 0L) {
            Clause[] clauses = new Clause[2];
            long reminderTime = note.getReminderTime();
            TimeClause.TimeFormat.AbsoluteFormat absoluteFormat = TimeClause.TimeFormat.AbsoluteFormat.INSTANCE;
            clauses[0] = new TimeClause(reminderTime, absoluteFormat);
            Clause repeatClause;
            // A zero repeat interval adds no repeat line; otherwise a line separator plus the
            // interval in relative format is appended below the absolute time.
            if (note.getRepeatInterval() != 0L) {
                String separator = TextUtilsKt.lineSeparatorOf(StringCompanionObject.INSTANCE);
                TextClause separatorClause = new TextClause(separator);
                long repeatInterval = note.getRepeatInterval();
                TimeClause.TimeFormat.RelativeFormat relativeFormat = TimeClause.TimeFormat.RelativeFormat.INSTANCE;
                repeatClause = ClauseTextKt.combine(separatorClause, new TimeClause(repeatInterval, relativeFormat));
            } else {
                repeatClause = null;
            }
            clauses[1] = repeatClause;
            // listOfNotNull drops a missing repeat clause, leaving one clause for a one-off
            // reminder and two for a repeating one; the subtitle uses the note's text colour, like
            // the body.
            List clauseList = CollectionsKt.listOfNotNull(clauses);
            int subtitleColorText = note.getColorText();
            IntColor subtitleColor = new IntColor(subtitleColorText);
            Style subtitleStyle = new Style(subtitleColor);
            combinedClause = new CombinedClause(clauseList, subtitleStyle);
        } else {
            combinedClause = null;
        }
        int colorBackground = note.getColorBackground();
        IntColor backgroundColor = new IntColor(colorBackground);
        // Slots hold the delete, reminder and pin actions in that order; delete is always filled,
        // and the reminder slot may stay null.
        SwipeActionViewData[] actionSlots = new SwipeActionViewData[3];
        Color.NoColor noColor = Color.DEFAULT;
        ResColor resColorDeleteBackground = SwipeColors.deleteBackground(noColor);
        ResourceImage deleteImage = new ResourceImage(Drawables.deleteIcon, SwipeColors.iconTint(noColor));
        actionSlots[0] = new SwipeActionViewData(SwipeActionsKt.SWIPE_ACTION_DELETE, null, resColorDeleteBackground, deleteImage, 2, null);
        // Reminder notes get delete-reminder, and other notes get set-reminder only when
        // showReminderAction is set; for example, a pinned note with the flag false gets only
        // delete and unpin.
        if (note.getType() == NoteType.REMINDER || showReminderAction) {
            String reminderActionId = note.getType() == NoteType.REMINDER ? SwipeActionsKt.SWIPE_ACTION_DELETE_REMINDER : SwipeActionsKt.SWIPE_ACTION_SET_REMINDER;
            ResColor resColorReminderBackground = SwipeColors.reminderBackground(noColor);
            ResourceImage reminderImage;
            if (note.getType() == NoteType.REMINDER) {
                reminderImage = new ResourceImage(Drawables.deleteReminderIcon, SwipeColors.iconTint(noColor));
            } else {
                reminderImage = new ResourceImage(Drawables.setReminderIcon, SwipeColors.iconTint(noColor));
            }
            reminderAction = new SwipeActionViewData(reminderActionId, null, resColorReminderBackground, reminderImage, 2, null);
        }
        actionSlots[1] = reminderAction;
        // Pinned notes offer unpin and every other type offers pin, each with its matching icon.
        String pinActionId = note.getType() == NoteType.PINNED ? SwipeActionsKt.SWIPE_ACTION_UNPIN : SwipeActionsKt.SWIPE_ACTION_PIN;
        ResColor resColorPinBackground = SwipeColors.pinBackground(noColor);
        ResourceImage pinImage;
        if (note.getType() == NoteType.PINNED) {
            pinImage = new ResourceImage(Drawables.unpinIcon, SwipeColors.iconTint(noColor));
        } else {
            pinImage = new ResourceImage(Drawables.pinIcon, SwipeColors.iconTint(noColor));
        }
        actionSlots[2] = new SwipeActionViewData(pinActionId, null, resColorPinBackground, pinImage, 2, null);
        // Dropping the null reminder slot leaves two or three actions.
        List swipeActions = CollectionsKt.listOfNotNull(actionSlots);
        // The row id is the numeric note id as a string, and the Note object is carried along in
        // the row data.
        return new NoteDelegate.NoteViewData(noteId, textClause, combinedClause, backgroundColor, swipeActions, note, null, 64, null);
    }

    public final List<ListItem> toDashboardItems(List<Note> items, boolean showReminderAction) {
        Intrinsics.checkNotNullParameter(items, "items");
        // No notes produces one placeholder row with a fixed id, the empty icon and the localised
        // empty text.
        if (items.isEmpty()) {
            return CollectionsKt.listOf(new ImageTextDelegate.ImageTextViewData("DASHBOARD_EMPTY_ID", new ResourceImage(Drawables.emptyIcon), new TextLocalisedClause(Strings.emptyText), null, 8, null));
        }
        // Three passes split the notes by type, keeping their input order within each group; a
        // note of any other NoteType appears in no section.
        ArrayList pinnedNotes = new ArrayList();
        for (Note note : items) {
            if (note.getType() == NoteType.PINNED) {
                pinnedNotes.add(note);
            }
        }
        ArrayList reminderNotes = new ArrayList();
        for (Note note : items) {
            if (note.getType() == NoteType.REMINDER) {
                reminderNotes.add(note);
            }
        }
        ArrayList defaultNotes = new ArrayList();
        for (Note note : items) {
            if (note.getType() == NoteType.DEFAULT) {
                defaultNotes.add(note);
            }
        }
        List<ListItem> list = new ArrayList<>();
        // Pinned notes come first, then reminders, then default notes; if no note matches these
        // types, the result is an empty list, not the placeholder.
        list.addAll(buildSection(pinnedNotes, NoteType.PINNED, showReminderAction));
        list.addAll(buildSection(reminderNotes, NoteType.REMINDER, showReminderAction));
        list.addAll(buildSection(defaultNotes, NoteType.DEFAULT, showReminderAction));
        return list;
    }
}

/*
 * Feeds DashboardItemMapper lists of notes and checks the rows it builds: section headers, the
 * order of notes within and across sections, each note's place in its outlined group, its
 * secondary text, and the swipe actions it offers with and without the PRO flag.
 */
package app.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.notes.model.Note;
import app.notes.model.NoteType;
import app.ui.list.ListItem;
import app.ui.list.PositionAware.Position;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import swipe.action.SwipeActionViewData;
import ui.list.delegates.NoteDelegate.NoteViewData;
import ui.list.delegates.TextDelegate;

@RunWith(RobolectricTestRunner.class)
public class DashboardItemMapperTest {
    /**
     * The three titles become the section headers, used in the order pinned, reminders, notes; a
     * header row's id is its title.
     */
    private final DashboardItemMapper mapper = new DashboardItemMapper(new String[]{"Pinned", "Reminders", "Notes"});

    private static Note note(long id, NoteType type, long reminderTime) {
        // Only the id, type and reminder time vary; the text is derived from the id, and the other
        // fields are fixed.
        return new Note(id, "note " + id, 1000L, 1, 2, type, reminderTime, 0L, false);
    }

    /**
     * Lists the ids of the swipe actions a note row offers, in the mapper's order.
     */
    private static List<String> actions(ListItem row) {
        List<String> ids = new ArrayList<>();
        for (SwipeActionViewData action : ((NoteViewData) row).getSwipeActions()) {
            ids.add(action.getId());
        }
        return ids;
    }

    @Test
    public void notesGoToPinnedReminderAndDefaultSectionsEachWithAHeaderAndAnOutlinedGroup() {
        List<ListItem> rows = mapper.toDashboardItems(Arrays.asList(
                note(1, NoteType.DEFAULT, 0L), note(2, NoteType.PINNED, 0L),
                note(3, NoteType.REMINDER, 5_000_000L), note(4, NoteType.PINNED, 0L)), false);

        List<String> ids = new ArrayList<>();
        for (ListItem row : rows) {
            ids.add(row instanceof TextDelegate.TextViewData ? "# " + row.getId() : row.getId());
        }
        // Input 1, 2, 3, 4 comes out grouped by section with pinned first, while notes within a
        // section keep their input order, so 2 comes before 4.
        assertEquals(Arrays.asList("# Pinned", "2", "4", "# Reminders", "3", "# Notes", "1"), ids);
        // The two pinned notes form a group of top and bottom; the lone reminder forms a group
        // with a single position.
        assertEquals(Position.TopPosition.INSTANCE, ((NoteViewData) rows.get(1)).getPositionInBox());
        assertEquals(Position.BottomPosition.INSTANCE, ((NoteViewData) rows.get(2)).getPositionInBox());
        assertEquals(Position.SinglePosition.INSTANCE, ((NoteViewData) rows.get(4)).getPositionInBox());

        // Only the reminder note at row 4 carries secondary text; the default note at row 6 has
        // none.
        assertNotNull(((NoteViewData) rows.get(4)).getSecondaryText());
        assertNull(((NoteViewData) rows.get(6)).getSecondaryText());
        assertEquals(Arrays.asList("SWIPE_ACTION_DELETE", "SWIPE_ACTION_UNPIN"), actions(rows.get(1)));
        assertEquals(Arrays.asList("SWIPE_ACTION_DELETE", "SWIPE_ACTION_DELETE_REMINDER", "SWIPE_ACTION_PIN"), actions(rows.get(4)));
        // Set-reminder is offered only when the mapper is told to (PRO users).
        assertEquals(Arrays.asList("SWIPE_ACTION_DELETE", "SWIPE_ACTION_PIN"), actions(rows.get(6)));
        // When the flag is true, the only note sits at index 1, after its header, and gains the
        // set-reminder action.
        assertTrue(actions(mapper.toDashboardItems(Collections.singletonList(note(1, NoteType.DEFAULT, 0L)), true).get(1))
                .contains("SWIPE_ACTION_SET_REMINDER"));
    }
}

/*
 * Follows a reminder from the note editor through the calendar, time and repeat screens, using
 * NoteEditorTest's static helpers and so its static activity. pickDayAndTime opens a PRO editor
 * with text, chooses reminder, picks a date and sets a time; a test then saves a one-time
 * reminder, goes through the repeat screen or backs out. saveAndFind checks the editor came back
 * with the reminder mode still checked and that the stored note is a REMINDER at 9:30 on 15
 * January 2030 in the default time zone.
 */
package app.reminder2;

import static app.noteeditor.NoteEditorTest.closeApp;
import static app.noteeditor.NoteEditorTest.find;
import static app.noteeditor.NoteEditorTest.openEditor;
import static app.noteeditor.NoteEditorTest.shown;
import static app.noteeditor.NoteEditorTest.type;
import static app.noteeditor.NoteEditorTest.view;
import static app.noteeditor.NoteEditorTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TimePicker;

import androidx.appcompat.widget.Toolbar;

import com.nordedor.panorama.R;

import java.util.Calendar;

import app.noteeditor.NoteEditFragment;
import app.notes.model.Note;
import app.notes.model.NoteType;
import app.reminder.ReminderIntervalFragment;
import app.reminder.date.CalendarFragment;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import reminder.ReminderFragment;

/** The date, time and repeat screens as the editor's reminder choice opens them in the real app. */
@RunWith(RobolectricTestRunner.class)
public class ReminderFlowTest {
    @After
    public void close() {
        // openEditor leaves the shared static controller running, so it is closed here after every
        // test.
        closeApp();
    }


    /**
     * Clicks only the first ImageButton in the shown screen's toolbar and fails if there is none.
     */
    private static void back() {
        Toolbar toolbar = view(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no navigation button");
    }

    /** From a PRO user's editor: chooses reminder, taps 15 January 2030, next, and sets 9:30. */
    private static void pickDayAndTime() {
        // PRO, because without it the reminder choice is disabled.
        openEditor(true);
        type("call back");
        ((RadioButton) view(app.editor.R.id.editor_mode_switcher_root_item_2)).performClick();
        waitFor(() -> shown() instanceof CalendarFragment);
        CalendarView calendar = view(R.id.viewCalendar);
        // Reaches, through the view's internal delegate fields, the date listener the screen set,
        // and calls it as a tap on that day would.
        Object delegate = ReflectionHelpers.getField(calendar, "mDelegate");
        CalendarView.OnDateChangeListener listener = ReflectionHelpers.getField(delegate, "mOnDateChangeListener");
        // Calendar months count from zero, hence the constant instead of 1.
        listener.onSelectedDayChange(calendar, 2030, Calendar.JANUARY, 15);
        ((Button) view(R.id.actionButton)).performClick();
        assertTrue(shown() instanceof ReminderFragment);
        TimePicker picker = view(R.id.timePicker);
        picker.setHour(9);
        picker.setMinute(30);
    }

    private static Note saveAndFind() {
        assertTrue(shown() instanceof NoteEditFragment);
        assertTrue(((RadioButton) view(app.editor.R.id.editor_mode_switcher_root_item_2)).isChecked());
        ((View) view(app.editor.R.id.editorUpdateButton)).performClick();
        waitFor(() -> find("call back") != null);
        Note note = find("call back");
        assertEquals(NoteType.REMINDER, note.getType());
        // clear() zeroes seconds and milliseconds too, so the expected time is exactly 9:30:00.000
        // local time.
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(2030, Calendar.JANUARY, 15, 9, 30);
        assertEquals(calendar.getTimeInMillis(), note.getReminderTime());
        return note;
    }

    @Test
    public void setOnTheTimeScreenSavesAOneTimeReminderWithTheNote() {
        pickDayAndTime();
        ((Button) view(R.id.actionButton)).performClick();

        // A repeat interval of 0 marks a one-time reminder.
        assertEquals(0L, saveAndFind().getRepeatInterval());
    }

    @Test
    public void repeatNeedsACountAndSavesTheIntervalInMilliseconds() {
        pickDayAndTime();
        ((Button) view(R.id.plainActionButton)).performClick();
        assertTrue(shown() instanceof ReminderIntervalFragment);
        Button set = view(R.id.actionButton);
        // Set stays disabled while the count field is empty and enables as soon as it holds a
        // number.
        assertFalse(set.isEnabled());
        ((EditText) view(R.id.etInterval)).setText("2");
        assertTrue(set.isEnabled());
        ((RadioGroup) view(R.id.rgIntervalTypes)).check(R.id.rbDay);
        ((EditText) view(R.id.etInterval)).setText("");
        assertFalse(set.isEnabled());
        ((EditText) view(R.id.etInterval)).setText("3");
        set.performClick();

        // 3 days = 3 × 86,400,000 = 259,200,000 ms.
        assertEquals(3L * 24 * 60 * 60 * 1000, saveAndFind().getRepeatInterval());
    }

    @Test
    public void backLeavesEachScreenForThePreviousOneAndKeepsTheEdits() {
        pickDayAndTime();
        ((Button) view(R.id.plainActionButton)).performClick();

        // From the repeat screen, each back returns one step: time, calendar, then the editor,
        // with the typed text kept.
        back();
        assertTrue(shown() instanceof ReminderFragment);
        back();
        assertTrue(shown() instanceof CalendarFragment);
        back();
        assertTrue(shown() instanceof NoteEditFragment);
        assertEquals("call back", ((EditText) view(app.editor.R.id.editorInput)).getText().toString());
    }
}

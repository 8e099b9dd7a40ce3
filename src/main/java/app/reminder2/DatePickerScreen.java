/*
 * Navigation screen that, when asked for its fragment, builds a CalendarFragment from the
 * date-picker arguments captured at construction; ReminderScreensImpl creates it as the first
 * reminder step.
 */
package app.reminder2;

import androidx.fragment.app.Fragment;

import app.reminder.date.CalendarFragment;
import app.reminder.date.ReminderArguments;
import screens.FragmentScreen;

final class DatePickerScreen extends FragmentScreen {

    private final ReminderArguments arguments;

    public DatePickerScreen(ReminderArguments arguments) {
        this.arguments = arguments;
    }

    @Override
    public Fragment createFragment() {
        return CalendarFragment.Companion.newInstance(this.arguments);
    }
}

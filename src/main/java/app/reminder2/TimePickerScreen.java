/*
 * Navigation screen that builds the time-picker ReminderFragment through its FACTORY from the
 * reminder.ReminderArguments captured at construction, which carry the params and selected date.
 */
package app.reminder2;

import androidx.fragment.app.Fragment;

import reminder.ReminderFragment;
import reminder.ReminderArguments;
import screens.FragmentScreen;

final class TimePickerScreen extends FragmentScreen {

    private final ReminderArguments arguments;

    public TimePickerScreen(ReminderArguments arguments) {
        this.arguments = arguments;
    }

    @Override
    public Fragment createFragment() {
        return ReminderFragment.FACTORY.newInstance(this.arguments);
    }
}

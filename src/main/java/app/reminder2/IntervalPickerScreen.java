/*
 * Navigation screen that builds a ReminderIntervalFragment from the Arguments captured at
 * construction; ReminderScreensImpl creates it with the reminder params and a selected date-time.
 */
package app.reminder2;

import androidx.fragment.app.Fragment;

import app.reminder.Arguments;
import app.reminder.ReminderIntervalFragment;
import screens.FragmentScreen;

final class IntervalPickerScreen extends FragmentScreen {

    private final Arguments arguments;

    public IntervalPickerScreen(Arguments arguments) {
        this.arguments = arguments;
    }

    @Override
    public Fragment createFragment() {
        return ReminderIntervalFragment.Companion.newInstance(this.arguments);
    }
}

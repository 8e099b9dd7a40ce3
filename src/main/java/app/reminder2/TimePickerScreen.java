package app.reminder2;

import androidx.fragment.app.Fragment;

import reminder.ReminderFragment;
import reminder.TimePickerArguments;
import screens.FragmentScreen;

final class TimePickerScreen extends FragmentScreen {

    private final TimePickerArguments arguments;

    public TimePickerScreen(TimePickerArguments arguments) {
        this.arguments = arguments;
    }

    /**
     * A new fragment is made on each call, built from the stored arguments.
     */
    @Override
    public Fragment createFragment() {
        return ReminderFragment.FACTORY.newInstance(this.arguments);
    }
}

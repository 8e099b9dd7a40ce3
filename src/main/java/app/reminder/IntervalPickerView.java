/*
 * Operations the interval picker logic calls on its screen: showing or hiding the soft keyboard
 * and publishing the chosen reminder data, plus back-press handling from BackPressAware.
 */
package app.reminder;

import app.alarm.scheduling.ReminderDataResult;
import app.ui.base.BackPressAware;

public interface IntervalPickerView extends BackPressAware {
    void showKeyboard();

    void hideKeyboard();

    void setResult(ReminderDataResult reminderDataResult);
}

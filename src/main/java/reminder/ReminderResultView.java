package reminder;

import androidx.annotation.NonNull;

import app.alarm.scheduling.ReminderDataResult;

import app.ui.base.BackPressAware;

/**
 * View of the reminder time picker screen that delivers the picked reminder.
 */
public interface ReminderResultView extends BackPressAware {

  /**
   * Called by the presenter when the set button is pressed, before navigating.
   */
  void setResult(@NonNull ReminderDataResult data);
}

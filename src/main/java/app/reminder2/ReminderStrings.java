/*
 * String resource ids of the reminder texts: set, title, add repeat and next, kept as int
 * constants.
 */
package app.reminder2;

import com.nordedor.panorama.R;

public final class ReminderStrings {
  public static final int reminderSet = R.string.reminder_set;

  public static final int reminderTitle = R.string.reminder_title;

  public static final int reminderAddRepeat = R.string.reminder_add_repeat;

  public static final int reminderNext = R.string.reminder_next;
}

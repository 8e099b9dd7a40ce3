/*
 * Layout ids of the reminder, calendar and interval picker include, as int constants.
 */
package app.reminder2;

import com.nordedor.panorama.R;

public final class ReminderLayouts {
  public static final int reminder = R.layout.reminder;

  public static final int calendar = R.layout.calendar;

  public static final int intervalPickerInclude = R.layout.interval_picker_include;
}

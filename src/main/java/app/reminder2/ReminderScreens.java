/*
 * Adds time and interval picker steps to ReminderScheduler, each resolving asynchronously to a
 * navigation screen for the params and the value chosen earlier.
 */
package app.reminder2;

import app.alarm.scheduling.ReminderParams;
import app.alarm.scheduling.ReminderScheduler;
import app.navigation.cicerone.Tagged;
import io.reactivex.Single;

public interface ReminderScreens extends ReminderScheduler {

    Single<Tagged> timePickerScreen(ReminderParams params, long selectedDate);

    Single<Tagged> intervalPickerScreen(ReminderParams params, long selectedDateTime);
}

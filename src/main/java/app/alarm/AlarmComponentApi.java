/*
 * Adds getters for reminder screens and reminder analytics to whatever ReminderDependencies
 * already declares.
 */
package app.alarm;

import app.alarm.scheduling.ReminderDependencies;
import app.reminder2.ReminderScreens;
import app.reminders.ReminderAnalytics;

public interface AlarmComponentApi extends ReminderDependencies {

  ReminderScreens getReminderScreens();

  ReminderAnalytics getReminderAnalytics();
}

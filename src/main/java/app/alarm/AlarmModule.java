/*
 * Supplies the alarm service and reminder analytics to the providers. The AlarmManager is looked
 * up in the given context's system services, and each reminder analytics call wraps the passed
 * Analytics in a new object.
 */
package app.alarm;

import android.app.AlarmManager;
import android.content.Context;

import analytics2.Analytics;

import app.reminders.ReminderAnalytics;

/**
 * This is a stateless singleton; the providers call it through INSTANCE.
 */
public final class AlarmModule {
  public static final AlarmModule INSTANCE = new AlarmModule();

  private AlarmModule() {}

  public final AlarmManager provideAlarmManager(Context context) {
    return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
  }

  public final ReminderAnalytics provideReminderAnalytics(Analytics analytics) {
    return new ReminderAnalytics(analytics);
  }
}

package app.alarm;

import app.reminders.ReminderAnalytics;

import analytics2.Analytics;

import ja.a_2;

import di.support.d_2;
import di.support.g_2;

/**
 * Each get() reads storageProvider again. AlarmComponentImpl wraps this provider with h_2.a.
 */
public final class ReminderProvider implements d_2<ReminderAnalytics> {
  private final a_2<Analytics> storageProvider;

  public ReminderProvider(a_2<Analytics> storageProvider) {
    this.storageProvider = storageProvider;
  }

  @Override
  public ReminderAnalytics get() {
    return provideReminder(storageProvider.get());
  }

  public static ReminderProvider create(a_2<Analytics> storageProvider) {
    return new ReminderProvider(storageProvider);
  }

  /**
   * A static path for callers that already have an Analytics value.
   */
  public static ReminderAnalytics provideReminder(Analytics storage) {
    return g_2.d(AlarmModule.INSTANCE.provideReminderAnalytics(storage));
  }
}

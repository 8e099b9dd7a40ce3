package app.alarm;

import app.reminders.ReminderAnalytics;

import analytics2.Analytics;

import javax.inject.Provider;

import di.support.Factory;
import di.support.Preconditions;

/**
 * Each get() reads storageProvider again. AlarmComponentImpl wraps this provider with SingleCheck.provider.
 */
public final class ReminderProvider implements Factory<ReminderAnalytics> {
  private final Provider<Analytics> storageProvider;

  public ReminderProvider(Provider<Analytics> storageProvider) {
    this.storageProvider = storageProvider;
  }

  @Override
  public ReminderAnalytics get() {
    return provideReminder(storageProvider.get());
  }

  public static ReminderProvider create(Provider<Analytics> storageProvider) {
    return new ReminderProvider(storageProvider);
  }

  /**
   * A static path for callers that already have an Analytics value.
   */
  public static ReminderAnalytics provideReminder(Analytics storage) {
    return Preconditions.checkProvidesNotNull(AlarmModule.INSTANCE.provideReminderAnalytics(storage));
  }
}

/*
 * Supplies ReminderAnalytics: get() fetches an Analytics from analyticsProvider and hands it to
 * the static provideReminderAnalytics, which delegates to AlarmModule.INSTANCE and passes the
 * result through Preconditions.checkProvidesNotNull.
 */
package app.alarm;

import app.reminders.ReminderAnalytics;

import analytics2.Analytics;

import javax.inject.Provider;

import di.support.Factory;
import di.support.Preconditions;

/**
 * Each get() reads analyticsProvider again. AlarmComponentImpl wraps this provider with SingleCheck.provider.
 */
public final class ReminderProvider implements Factory<ReminderAnalytics> {
  private final Provider<Analytics> analyticsProvider;

  public ReminderProvider(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public ReminderAnalytics get() {
    return provideReminderAnalytics(analyticsProvider.get());
  }

  public static ReminderProvider create(Provider<Analytics> analyticsProvider) {
    return new ReminderProvider(analyticsProvider);
  }

  /**
   * Static and independent of the field, so a caller holding an Analytics instance can build
   * ReminderAnalytics without any provider.
   */
  public static ReminderAnalytics provideReminderAnalytics(Analytics analytics) {
    return Preconditions.checkProvidesNotNull(AlarmModule.INSTANCE.provideReminderAnalytics(analytics));
  }
}

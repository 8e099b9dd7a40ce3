/*
 * Supplies the AlarmManager: get() fetches a Context from contextProvider and hands it to the
 * static provideAlarmManager, which delegates to AlarmModule.INSTANCE and passes the result
 * through Preconditions.checkProvidesNotNull.
 */
package app.alarm;

import android.app.AlarmManager;
import android.content.Context;

import javax.inject.Provider;

import di.support.Factory;
import di.support.Preconditions;

/**
 * Each get() reads contextProvider again. AlarmComponentImpl wraps this provider with SingleCheck.provider.
 */
public final class AlarmManagerProvider implements Factory<AlarmManager> {
  private final Provider<Context> contextProvider;

  public AlarmManagerProvider(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AlarmManager get() {
    return provideAlarmManager(contextProvider.get());
  }

  public static AlarmManagerProvider create(Provider<Context> contextProvider) {
    return new AlarmManagerProvider(contextProvider);
  }

  /**
   * Static and independent of the field, so a caller that already holds a Context can build an
   * AlarmManager without a provider.
   */
  public static AlarmManager provideAlarmManager(Context context) {
    return Preconditions.checkProvidesNotNull(AlarmModule.INSTANCE.provideAlarmManager(context));
  }
}

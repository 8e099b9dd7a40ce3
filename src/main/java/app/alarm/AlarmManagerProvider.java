package app.alarm;

import android.app.AlarmManager;
import android.content.Context;

import ja.a_2;

import di.support.d_2;
import di.support.g_2;

/**
 * Each get() reads contextProvider again. AlarmComponentImpl wraps this provider with h_2.a.
 */
public final class AlarmManagerProvider implements d_2<AlarmManager> {
  private final a_2<Context> contextProvider;

  public AlarmManagerProvider(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AlarmManager get() {
    return provideAlarmManager(contextProvider.get());
  }

  public static AlarmManagerProvider create(a_2<Context> contextProvider) {
    return new AlarmManagerProvider(contextProvider);
  }

  /**
   * A static path for callers that already have a Context.
   */
  public static AlarmManager provideAlarmManager(Context context) {
    return g_2.d(AlarmModule.INSTANCE.provideAlarmManager(context));
  }
}

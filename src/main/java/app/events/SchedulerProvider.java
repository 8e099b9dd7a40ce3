/*
 * Produces the scheduler configuration from a Clock: get() pulls one Clock from clockProvider and
 * passes it to provideSchedulerConfig, which forwards to the datatransport library's
 * SchedulingConfigModule_ConfigFactory.config. Nothing is cached, so each get() asks the library
 * again.
 */
package app.events;

import com.google.android.datatransport.runtime.dagger.internal.Factory;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;
import com.google.android.datatransport.runtime.scheduling.SchedulingConfigModule_ConfigFactory;
import com.google.android.datatransport.runtime.time.Clock;

import javax.inject.Provider;

public final class SchedulerProvider implements Factory<SchedulerConfig> {
  private final Provider<Clock> clockProvider;

  public SchedulerProvider(Provider<Clock> clockProvider) {
    this.clockProvider = clockProvider;
  }

  @Override
  public SchedulerConfig get() {
    return provideSchedulerConfig(clockProvider.get());
  }

  /**
   * Returns a new instance on every call, unlike the holder-based singletons used by the
   * navigation providers.
   */
  public static SchedulerProvider create(Provider<Clock> clockProvider) {
    return new SchedulerProvider(clockProvider);
  }

  public static SchedulerConfig provideSchedulerConfig(Clock clock) {
    // The library's factory method already refuses a null config.
    return SchedulingConfigModule_ConfigFactory.config(clock);
  }
}

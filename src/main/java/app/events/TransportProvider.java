package app.events;

import android.content.Context;

import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.scheduling.SchedulingModule_WorkSchedulerFactory;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.time.Clock;

import javax.inject.Provider;

/**
 * Nothing is cached: every get() reads all four providers and builds through SchedulingModule_WorkSchedulerFactory.workScheduler.
 */
public final class TransportProvider implements Factory<WorkScheduler> {
  private final Provider<Context> contextProvider;
  private final Provider<EventStore> storeProvider;
  private final Provider<SchedulerConfig> schedulerProvider;
  private final Provider<Clock> clockProvider;

  public TransportProvider(
      Provider<Context> contextProvider,
      Provider<EventStore> storeProvider,
      Provider<SchedulerConfig> schedulerProvider,
      Provider<Clock> clockProvider) {
    this.contextProvider = contextProvider;
    this.storeProvider = storeProvider;
    this.schedulerProvider = schedulerProvider;
    this.clockProvider = clockProvider;
  }

  public static TransportProvider create(
      Provider<Context> contextProvider,
      Provider<EventStore> storeProvider,
      Provider<SchedulerConfig> schedulerProvider,
      Provider<Clock> clockProvider) {
    return new TransportProvider(contextProvider, storeProvider, schedulerProvider, clockProvider);
  }

  /**
   * The arguments reach SchedulingModule_WorkSchedulerFactory.workScheduler in the order context, store, scheduler, clock. Reordering them
   * here changes what that call receives.
   */
  public static WorkScheduler provideTransport(
      Context context,
      EventStore eventStore,
      SchedulerConfig scheduler,
      Clock clock) {
    // The library's factory method already refuses a null scheduler.
    return SchedulingModule_WorkSchedulerFactory.workScheduler(context, eventStore, scheduler, clock);
  }

  @Override
  public WorkScheduler get() {
    return provideTransport(
        contextProvider.get(),
        storeProvider.get(),
        schedulerProvider.get(),
        clockProvider.get());
  }
}

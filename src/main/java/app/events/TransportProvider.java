/*
 * Builds the datatransport WorkScheduler from a Context, an EventStore, a SchedulerConfig and a
 * Clock. get() resolves the four providers in that order and passes the values to
 * provideWorkScheduler, which forwards them unchanged to the library factory. SchedulerProvider
 * produces the SchedulerConfig type this class takes, and EventDispatcherFactory takes the
 * WorkScheduler type it yields, so a graph can chain all three. Keeping the constructor, create
 * and provideWorkScheduler in the same parameter order keeps every call site readable the same
 * way.
 */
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
  private final Provider<EventStore> eventStoreProvider;
  private final Provider<SchedulerConfig> schedulerConfigProvider;
  private final Provider<Clock> clockProvider;

  public TransportProvider(
      Provider<Context> contextProvider,
      Provider<EventStore> eventStoreProvider,
      Provider<SchedulerConfig> schedulerConfigProvider,
      Provider<Clock> clockProvider) {
    this.contextProvider = contextProvider;
    this.eventStoreProvider = eventStoreProvider;
    this.schedulerConfigProvider = schedulerConfigProvider;
    this.clockProvider = clockProvider;
  }

  /**
   * Takes the four providers in the same order as the constructor, with no extra work beyond
   * calling it.
   */
  public static TransportProvider create(
      Provider<Context> contextProvider,
      Provider<EventStore> eventStoreProvider,
      Provider<SchedulerConfig> schedulerConfigProvider,
      Provider<Clock> clockProvider) {
    return new TransportProvider(contextProvider, eventStoreProvider, schedulerConfigProvider, clockProvider);
  }

  /**
   * The arguments reach SchedulingModule_WorkSchedulerFactory.workScheduler in the order context, store, schedulerConfig, clock. Reordering them
   * here changes what that call receives.
   */
  public static WorkScheduler provideWorkScheduler(
      Context context,
      EventStore eventStore,
      SchedulerConfig schedulerConfig,
      Clock clock) {
    // The library's factory method already refuses a null schedulerConfig.
    return SchedulingModule_WorkSchedulerFactory.workScheduler(context, eventStore, schedulerConfig, clock);
  }

  /**
   * Each provider is read exactly once per call; if eventStoreProvider builds a new store each
   * time, each WorkScheduler gets its own store rather than a shared one.
   */
  @Override
  public WorkScheduler get() {
    return provideWorkScheduler(
        contextProvider.get(),
        eventStoreProvider.get(),
        schedulerConfigProvider.get(),
        clockProvider.get());
  }
}

/*
 * Builds EventDispatcher instances from five providers. Each get() reads every provider once, in
 * the order executor, backend registry, work scheduler, event store, guard, and passes the values
 * to newInstance, which calls the constructor with the same order. Nothing is cached here, so
 * every get() produces a new dispatcher. create() wraps the five providers, and newInstance builds
 * a dispatcher straight from values.
 */
package app.events;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;

import javax.inject.Provider;

import java.util.concurrent.Executor;

import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class EventDispatcherFactory implements Factory<EventDispatcher> {
  private final Provider<Executor> executorProvider;
  private final Provider<BackendRegistry> backendRegistryProvider;
  private final Provider<WorkScheduler> workSchedulerProvider;
  private final Provider<EventStore> eventStoreProvider;
  private final Provider<SynchronizationGuard> guardProvider;

  public EventDispatcherFactory(
      Provider<Executor> executorProvider,
      Provider<BackendRegistry> backendRegistryProvider,
      Provider<WorkScheduler> workSchedulerProvider,
      Provider<EventStore> eventStoreProvider,
      Provider<SynchronizationGuard> guardProvider) {
    this.executorProvider = executorProvider;
    this.backendRegistryProvider = backendRegistryProvider;
    this.workSchedulerProvider = workSchedulerProvider;
    this.eventStoreProvider = eventStoreProvider;
    this.guardProvider = guardProvider;
  }

  public static EventDispatcherFactory create(
      Provider<Executor> executorProvider,
      Provider<BackendRegistry> backendRegistryProvider,
      Provider<WorkScheduler> workSchedulerProvider,
      Provider<EventStore> eventStoreProvider,
      Provider<SynchronizationGuard> guardProvider) {
    return new EventDispatcherFactory(
        executorProvider,
        backendRegistryProvider,
        workSchedulerProvider,
        eventStoreProvider,
        guardProvider);
  }

  /**
   * Takes plain values rather than providers, so a caller that already holds all five dependencies
   * can build a dispatcher without wrapping them; the parameter order must stay identical to
   * EventDispatcher's constructor.
   */
  public static EventDispatcher newInstance(
      Executor executor,
      BackendRegistry backendRegistry,
      WorkScheduler workScheduler,
      EventStore eventStore,
      SynchronizationGuard guard) {
    return new EventDispatcher(
        executor, backendRegistry, workScheduler, eventStore, guard);
  }

  /**
   * Whether two dispatchers share an executor, store or guard depends entirely on how the injected
   * providers behave, since each is read afresh here.
   */
  @Override
  public EventDispatcher get() {
    return newInstance(
        executorProvider.get(),
        backendRegistryProvider.get(),
        workSchedulerProvider.get(),
        eventStoreProvider.get(),
        guardProvider.get());
  }
}

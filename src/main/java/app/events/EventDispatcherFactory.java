package app.events;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;

import javax.inject.Provider;

import java.util.concurrent.Executor;

import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

/**
 * Nothing is cached here: every get() reads all five providers and builds a new EventDispatcher.
 */
public final class EventDispatcherFactory implements Factory<EventDispatcher> {
  private final Provider<Executor> executorProvider;
  private final Provider<BackendRegistry> registryProvider;
  private final Provider<WorkScheduler> queueProvider;
  private final Provider<EventStore> storeProvider;
  private final Provider<SynchronizationGuard> taskRunnerProvider;

  public EventDispatcherFactory(
      Provider<Executor> executorProvider,
      Provider<BackendRegistry> registryProvider,
      Provider<WorkScheduler> queueProvider,
      Provider<EventStore> storeProvider,
      Provider<SynchronizationGuard> taskRunnerProvider) {
    this.executorProvider = executorProvider;
    this.registryProvider = registryProvider;
    this.queueProvider = queueProvider;
    this.storeProvider = storeProvider;
    this.taskRunnerProvider = taskRunnerProvider;
  }

  /**
   * This is equivalent to the public constructor; the providers are stored unread until get().
   */
  public static EventDispatcherFactory create(
      Provider<Executor> executorProvider,
      Provider<BackendRegistry> registryProvider,
      Provider<WorkScheduler> queueProvider,
      Provider<EventStore> storeProvider,
      Provider<SynchronizationGuard> taskRunnerProvider) {
    return new EventDispatcherFactory(
        executorProvider,
        registryProvider,
        queueProvider,
        storeProvider,
        taskRunnerProvider);
  }

  /**
   * This builds a dispatcher from plain values without any providers. The argument order matches
   * the EventDispatcher constructor.
   */
  public static EventDispatcher newInstance(
      Executor executor,
      BackendRegistry transportRegistry,
      WorkScheduler eventQueue,
      EventStore eventStore,
      SynchronizationGuard taskRunner) {
    return new EventDispatcher(
        executor, transportRegistry, eventQueue, eventStore, taskRunner);
  }

  @Override
  public EventDispatcher get() {
    return newInstance(
        executorProvider.get(),
        registryProvider.get(),
        queueProvider.get(),
        storeProvider.get(),
        taskRunnerProvider.get());
  }
}

package app.events;

import c3.x_2;

import ja.a_2;

import java.util.concurrent.Executor;

import x2.b_2;

/**
 * Nothing is cached here: every get() reads all five providers and builds a new EventDispatcher.
 */
public final class EventDispatcherFactory implements b_2<EventDispatcher> {
  private final a_2<Executor> executorProvider;
  private final a_2<v2.e_2> registryProvider;
  private final a_2<x_2> queueProvider;
  private final a_2<d3.d_2> storeProvider;
  private final a_2<e3.b_2> taskRunnerProvider;

  public EventDispatcherFactory(
      a_2<Executor> executorProvider,
      a_2<v2.e_2> registryProvider,
      a_2<x_2> queueProvider,
      a_2<d3.d_2> storeProvider,
      a_2<e3.b_2> taskRunnerProvider) {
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
      a_2<Executor> executorProvider,
      a_2<v2.e_2> registryProvider,
      a_2<x_2> queueProvider,
      a_2<d3.d_2> storeProvider,
      a_2<e3.b_2> taskRunnerProvider) {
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
      v2.e_2 transportRegistry,
      x_2 eventQueue,
      d3.d_2 eventStore,
      e3.b_2 taskRunner) {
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

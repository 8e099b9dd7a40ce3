package app.events;

import c3.x_2;

import d3.d_2;

import e3.b_2;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import s2.h_2;

import u2.i_2;
import u2.o_2;
import u2.s_2;

import v2.m_2;

/**
 * Each event is handed to the executor, and the backend is looked up by transportContext.b(). The
 * outcome is reported once through eventCallback: null on success, or the exception.
 */
public class EventDispatcher implements b3.e_2 {

  /**
   * The logger is named after s_2's class rather than EventDispatcher, so filters on this class
   * name will not match.
   */
  private static final Logger logger = Logger.getLogger(s_2.class.getName());

  private final Executor executor;
  private final v2.e_2 transportRegistry;
  private final x_2 eventQueue;
  private final d_2 eventStore;
  private final b_2 taskRunner;

  public EventDispatcher(
      Executor executor,
      v2.e_2 transportRegistry,
      x_2 eventQueue,
      d_2 eventStore,
      b_2 taskRunner) {
    this.executor = executor;
    this.transportRegistry = transportRegistry;
    this.eventQueue = eventQueue;
    this.eventStore = eventStore;
    this.taskRunner = taskRunner;
  }

  private Object storeAndEnqueue(o_2 transportContext,
                                 i_2 eventData) {
    // The store call comes before eventQueue.a, so the queue call is reached only after the store
    // call returns.
    eventStore.R(transportContext, eventData);
    eventQueue.a(transportContext, 1);
    return null;
  }

  /** Looks up the backend for the context, lets it decorate the event and stores it. */
  private void scheduleEvent(
          o_2 transportContext,
          h_2 eventCallback,
          i_2 eventData) {
    try {
      m_2 backend = transportRegistry.a(transportContext.b());
      // An unregistered name stores nothing and gives the callback an IllegalArgumentException
      // naming the backend.
      if (backend == null) {
        String errorMsg =
                String.format(
                        "Transport backend '%s' is not registered", transportContext.b());
        logger.warning(errorMsg);
        eventCallback.a(new IllegalArgumentException(errorMsg));
        return;
      }
      final i_2 finalEvent = backend.b(eventData);
      // The callback gets null once taskRunner.G returns. Anything thrown before that goes to the
      // callback instead.
      taskRunner.G(() -> storeAndEnqueue(transportContext, finalEvent));
      eventCallback.a(null);
    } catch (Exception e) {
      logger.warning("Error scheduling event " + e.getMessage());
      eventCallback.a(e);
    }
  }

  @Override
  public void a(
          o_2 transportContext,
          i_2 eventData,
          h_2 eventCallback) {
    // This returns at once. The lookup, decoration and callback all run on the executor.
    executor.execute(
            () -> scheduleEvent(transportContext, eventCallback, eventData));
  }
}

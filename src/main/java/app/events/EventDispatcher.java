package app.events;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import com.google.android.datatransport.TransportScheduleCallback;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.TransportRuntime;

import com.google.android.datatransport.runtime.backends.TransportBackend;
import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.scheduling.Scheduler;

/**
 * Each event is handed to the executor, and the backend is looked up by transportContext.getBackendName(). The
 * outcome is reported once through eventCallback: null on success, or the exception.
 */
public class EventDispatcher implements Scheduler {

  /**
   * The logger is named after TransportRuntime's class rather than EventDispatcher, so filters on this class
   * name will not match.
   */
  private static final Logger logger = Logger.getLogger(TransportRuntime.class.getName());

  private final Executor executor;
  private final BackendRegistry transportRegistry;
  private final WorkScheduler eventQueue;
  private final EventStore eventStore;
  private final SynchronizationGuard taskRunner;

  public EventDispatcher(
      Executor executor,
      BackendRegistry transportRegistry,
      WorkScheduler eventQueue,
      EventStore eventStore,
      SynchronizationGuard taskRunner) {
    this.executor = executor;
    this.transportRegistry = transportRegistry;
    this.eventQueue = eventQueue;
    this.eventStore = eventStore;
    this.taskRunner = taskRunner;
  }

  private Object storeAndEnqueue(TransportContext transportContext,
                                 EventInternal eventData) {
    // The store call comes before eventQueue.schedule, so the queue call is reached only after the store
    // call returns.
    eventStore.persist(transportContext, eventData);
    eventQueue.schedule(transportContext, 1);
    return null;
  }

  /** Looks up the backend for the context, lets it decorate the event and stores it. */
  private void scheduleEvent(
          TransportContext transportContext,
          TransportScheduleCallback eventCallback,
          EventInternal eventData) {
    try {
      TransportBackend backend = transportRegistry.get(transportContext.getBackendName());
      // An unregistered name stores nothing and gives the callback an IllegalArgumentException
      // naming the backend.
      if (backend == null) {
        String errorMsg =
                String.format(
                        "Transport backend '%s' is not registered", transportContext.getBackendName());
        logger.warning(errorMsg);
        eventCallback.onSchedule(new IllegalArgumentException(errorMsg));
        return;
      }
      final EventInternal finalEvent = backend.decorate(eventData);
      // The callback gets null once taskRunner.runCriticalSection returns. Anything thrown before that goes to the
      // callback instead.
      taskRunner.runCriticalSection(() -> storeAndEnqueue(transportContext, finalEvent));
      eventCallback.onSchedule(null);
    } catch (Exception e) {
      logger.warning("Error scheduling event " + e.getMessage());
      eventCallback.onSchedule(e);
    }
  }

  @Override
  public void schedule(
          TransportContext transportContext,
          EventInternal eventData,
          TransportScheduleCallback eventCallback) {
    // This returns at once. The lookup, decoration and callback all run on the executor.
    executor.execute(
            () -> scheduleEvent(transportContext, eventCallback, eventData));
  }
}

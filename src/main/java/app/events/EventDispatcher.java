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
 * outcome is reported once through callback: null on success, or the exception.
 */
public class EventDispatcher implements Scheduler {

  /**
   * The logger is named after TransportRuntime's class rather than EventDispatcher, so filters on this class
   * name will not match.
   */
  private static final Logger logger = Logger.getLogger(TransportRuntime.class.getName());

  private final Executor executor;
  private final BackendRegistry backendRegistry;
  private final WorkScheduler workScheduler;
  private final EventStore eventStore;
  private final SynchronizationGuard guard;

  public EventDispatcher(
      Executor executor,
      BackendRegistry backendRegistry,
      WorkScheduler workScheduler,
      EventStore eventStore,
      SynchronizationGuard guard) {
    this.executor = executor;
    this.backendRegistry = backendRegistry;
    this.workScheduler = workScheduler;
    this.eventStore = eventStore;
    this.guard = guard;
  }

  private Object storeAndEnqueue(TransportContext transportContext,
                                 EventInternal event) {
    // The store call comes before workScheduler.schedule, so the queue call is reached only after the store
    // call returns.
    eventStore.persist(transportContext, event);
    workScheduler.schedule(transportContext, 1);
    return null;
  }

  /** Looks up the backend for the context, lets it decorate the event and stores it. */
  private void scheduleEvent(
          TransportContext transportContext,
          TransportScheduleCallback callback,
          EventInternal event) {
    try {
      TransportBackend backend = backendRegistry.get(transportContext.getBackendName());
      // An unregistered name stores nothing and gives the callback an IllegalArgumentException
      // naming the backend.
      if (backend == null) {
        String errorMsg =
                String.format(
                        "Transport backend '%s' is not registered", transportContext.getBackendName());
        logger.warning(errorMsg);
        callback.onSchedule(new IllegalArgumentException(errorMsg));
        return;
      }
      final EventInternal decoratedEvent = backend.decorate(event);
      // The callback gets null once guard.runCriticalSection returns. Anything thrown before that goes to the
      // callback instead.
      guard.runCriticalSection(() -> storeAndEnqueue(transportContext, decoratedEvent));
      callback.onSchedule(null);
    } catch (Exception e) {
      logger.warning("Error scheduling event " + e.getMessage());
      callback.onSchedule(e);
    }
  }

  @Override
  public void schedule(
          TransportContext transportContext,
          EventInternal event,
          TransportScheduleCallback callback) {
    // This returns at once. The lookup, decoration and callback all run on the executor.
    executor.execute(
            () -> scheduleEvent(transportContext, callback, event));
  }
}

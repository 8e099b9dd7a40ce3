package app.events2;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import events.Event;
import events.Publisher;
import events.Registry;
import events.Subscriber;

/**
 * Handlers are keyed by exact event type. Events posted before drainPendingQueue() are held and
 * delivered later, in posting order.
 */
class EventBus implements Publisher, Registry {
    private final Map<Class<?>, ConcurrentHashMap<Subscriber<Object>, Executor>>
            subscribers = new HashMap<>();
    private final Executor executor;
    // Holds events posted before the queue is drained; null once drained.
    private Queue<Event<?>> pendingEvents;

    EventBus(Executor executor) {
        this.pendingEvents = new ArrayDeque<>();
        this.executor = executor;
    }

    /**
     * Lookup uses the exact type key, so a subscriber registered under a supertype is not matched.
     * The entry set is live, and ConcurrentHashMap iteration never throws on concurrent
     * registration.
     */
    private synchronized Set<Map.Entry<Subscriber<Object>, Executor>> getSubscribers(Event<?> event) {
        ConcurrentHashMap<Subscriber<Object>, Executor> subscribers = this.subscribers.get(event.getType());
        if (subscribers == null) {
            return Collections.emptySet();
        }
        return subscribers.entrySet();
    }

    private static void notifySubscriber(Map.Entry subscriber, Event event) {
        ((Subscriber) subscriber.getKey()).handle(event);
    }

    @Override
    public synchronized <T> void register(Class<T> event, Executor executor, Subscriber<? super T> subscriber) {
        Checks.checkNotNull(event);
        Checks.checkNotNull(subscriber);
        Checks.checkNotNull(executor);

        // Registering the same subscriber again for a type replaces its executor rather than
        // adding a second entry.
        if (!subscribers.containsKey(event)) {
            subscribers.put(event, new ConcurrentHashMap<>());
        }
        ConcurrentHashMap<Subscriber<Object>, Executor> eventSubscribers = subscribers.get(event);
        eventSubscribers.put((Subscriber<Object>) subscriber, executor);
    }

    // Stops queueing and delivers every event that was queued so far.
    void drainPendingQueue() {
        Queue<Event<?>> drainedEvents = null;
        // The queue is swapped out under the lock and delivered after releasing it. Inline
        // executors then run handlers without holding the bus lock.
        synchronized (this) {
            if (pendingEvents != null) {
                drainedEvents = pendingEvents;
                pendingEvents = null;
            }
        }
        if (drainedEvents != null) {
            for (Event<?> event : drainedEvents) {
                post(event);
            }
        }
    }

    public void post(Event<?> event) {
        Checks.checkNotNull(event);
        synchronized (this) {
            if (pendingEvents != null) {
                pendingEvents.add(event);
                return;
            }
        }

        // Each handler runs on the executor it registered with, not the bus's own executor.
        for (Map.Entry<Subscriber<Object>, Executor> subscriber : getSubscribers(event)) {
            subscriber.getValue().execute(() -> notifySubscriber(subscriber, event));
        }
    }
}

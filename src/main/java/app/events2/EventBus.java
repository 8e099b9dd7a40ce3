/*
 * Routes events to handlers registered per exact event class, each handler running on the executor
 * it was registered with. Events published before drainPendingQueue() runs are held in a queue.
 * The drain call switches the bus to direct dispatch and replays the held events in posting order.
 * Subscription changes and the queue check share the object's lock, while handlers are dispatched
 * outside it.
 */
package app.events2;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import com.google.firebase.components.Preconditions;
import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;
import com.google.firebase.events.Publisher;
import com.google.firebase.events.Subscriber;

class EventBus implements Publisher, Subscriber {
    private final Map<Class<?>, ConcurrentHashMap<EventHandler<Object>, Executor>>
            subscribers = new HashMap<>();
    private final Executor executor;
    // Holds events posted before the queue is drained; null once drained.
    private Queue<Event<?>> pendingEvents;

    EventBus(Executor executor) {
        this.pendingEvents = new ArrayDeque<>();
        this.executor = executor;
    }

    private synchronized Set<Map.Entry<EventHandler<Object>, Executor>> getSubscribers(Event<?> event) {
        // Lookup uses the event's exact type as the key, so a handler subscribed to a supertype or
        // interface of that type is not found.
        ConcurrentHashMap<EventHandler<Object>, Executor> handlers = this.subscribers.get(event.getType());
        if (handlers == null) {
            return Collections.emptySet();
        }
        // The live entry set of a ConcurrentHashMap is returned, so publish can iterate it after
        // the lock is released without a ConcurrentModificationException, and may or may not see
        // handlers added or removed meanwhile.
        return handlers.entrySet();
    }

    private static void notifySubscriber(Map.Entry subscriber, Event event) {
        ((EventHandler) subscriber.getKey()).handle(event);
    }

    @Override
    public synchronized <T> void subscribe(Class<T> type, Executor executor, EventHandler<? super T> handler) {
        Preconditions.checkNotNull(type);
        Preconditions.checkNotNull(handler);
        Preconditions.checkNotNull(executor);

        // Registering the same handler again for a type replaces its executor rather than
        // adding a second entry.
        if (!subscribers.containsKey(type)) {
            subscribers.put(type, new ConcurrentHashMap<>());
        }
        ConcurrentHashMap<EventHandler<Object>, Executor> handlers = subscribers.get(type);
        handlers.put((EventHandler<Object>) handler, executor);
    }

    // A handler given no executor runs on the bus's own.
    @Override
    public <T> void subscribe(Class<T> type, EventHandler<? super T> handler) {
        subscribe(type, executor, handler);
    }

    @Override
    public synchronized <T> void unsubscribe(Class<T> type, EventHandler<? super T> handler) {
        Preconditions.checkNotNull(type);
        Preconditions.checkNotNull(handler);
        if (subscribers.containsKey(type)) {
            subscribers.get(type).remove(handler);
        }
    }

    // Stops queueing and delivers every event that was queued so far.
    void drainPendingQueue() {
        Queue<Event<?>> drainedEvents = null;
        // Swapping the queue out under the lock and publishing afterwards keeps handlers off the
        // lock, and a second call finds null and does nothing. Another thread that publishes
        // during the loop already sees a null queue and dispatches directly, possibly ahead of
        // older queued events.
        synchronized (this) {
            if (pendingEvents != null) {
                drainedEvents = pendingEvents;
                pendingEvents = null;
            }
        }
        if (drainedEvents != null) {
            for (Event<?> event : drainedEvents) {
                publish(event);
            }
        }
    }

    @Override
    public void publish(Event<?> event) {
        Preconditions.checkNotNull(event);
        synchronized (this) {
            if (pendingEvents != null) {
                pendingEvents.add(event);
                return;
            }
        }

        for (Map.Entry<EventHandler<Object>, Executor> subscriber : getSubscribers(event)) {
            subscriber.getValue().execute(() -> notifySubscriber(subscriber, event));
        }
    }
}

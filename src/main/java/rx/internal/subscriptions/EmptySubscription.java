package rx.internal.subscriptions;

import io.reactivex.internal.subscriptions.SubscriptionHelper;
import org.reactivestreams.Subscriber;

import io.reactivex.internal.fuseable.QueueSubscription;

/**
 * An empty Subscription that doesn't do anything.
 */
public enum EmptySubscription implements QueueSubscription<Object> {
    /**
     * Single shared instance. It holds no state, so cancel and clear have nothing to undo.
     */
    INSTANCE;

    /**
     * Emits onSubscribe and onComplete to the downstream.
     * @param subscriber the subscriber to send the events to
     */
    public static void complete(Subscriber<?> subscriber) {
        // onSubscribe must come before any terminal signal, so the order of these two calls
        // matters.
        subscriber.onSubscribe(INSTANCE);
        subscriber.onComplete();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void request(long n) {
        // n is still validated even though nothing will ever be emitted.
        SubscriptionHelper.validate(n);
    }

    @Override
    public void cancel() {
        // deliberately no op
    }

    /**
     * Emits onSubscribe and onError to the downstream.
     * @param error the error to emit as onError
     * @param subscriber the subscriber to send the events to
     */
    public static void error(Throwable error, Subscriber<?> subscriber) {
        subscriber.onSubscribe(INSTANCE);
        subscriber.onError(error);
    }

    @Override
    public boolean offer(Object v) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public boolean offer(Object v1, Object v2) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public void clear() {
        // deliberately no op
    }

    @Override
    public Object poll() {
        // Together with isEmpty() returning true, a fused consumer sees a source that never holds
        // a value.
        return null;
    }

    @Override
    public int requestFusion(int mode) {
        // Grants only bit 2 of the requested mode. For example, 3 gives 2, and 1 gives 0, which
        // refuses fusion.
        return mode & ASYNC;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        return "EmptySubscription";
    }
}

package rx.internal.subscriptions;

import java.util.concurrent.atomic.AtomicLong;

import io.reactivex.internal.fuseable.QueueSubscription;

/**
 * Base class for a QueueSubscription that is also an AtomicLong.
 *
 * @param <T> the member type
 */
public abstract class BasicQueueSubscription<T> extends AtomicLong implements QueueSubscription<T> {

    /**
     * Not supported, throws an UnsupportedOperationException.
     *
     * @param t ignored
     * @return never
     */
    @Override
    public final boolean offer(T t) {
        throw new UnsupportedOperationException("Should not be called!");
    }
}

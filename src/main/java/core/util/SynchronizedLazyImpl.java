/*
 * Computes a value once, on the first read, using double-checked locking. A volatile field holds
 * the UninitializedValue sentinel until the initializer runs under the lock. After that the value
 * is stored and the initializer reference is dropped. The monitor is either the lock that was
 * passed in or the instance itself.
 */
package core.util;

import java.io.Serializable;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

final class SynchronizedLazyImpl<T> implements Lazy<T>, Serializable {
    private Function0<? extends T> initializer;
    private final Object lock;
    private volatile Object value;

    public SynchronizedLazyImpl(Function0<? extends T> initializer, Object lock) {
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        this.initializer = initializer;
        this.value = UninitializedValue.INSTANCE;
        // A null lock makes the instance itself the monitor.
        this.lock = lock == null ? this : lock;
    }

    public SynchronizedLazyImpl(Function0 initializer, Object lock, int mask, DefaultConstructorMarker marker) {
        // Bit 2 of the mask discards the given lock and passes a null one.
        this(initializer, (mask & 2) != 0 ? null : lock);
    }

    public boolean isInitialized() {
        return this.value != UninitializedValue.INSTANCE;
    }

    @Override
    public T getValue() {
        T result;
        T current = (T) this.value;
        UninitializedValue uninitialized = UninitializedValue.INSTANCE;
        // Fast path: once the value is set, reads skip the lock, and volatile makes the stored
        // value visible to every thread.
        if (current != uninitialized) {
            return current;
        }
        synchronized (this.lock) {
            T locked = (T) this.value;
            // Rechecked under the lock so that concurrent first readers run the initializer only
            // once.
            if (locked == uninitialized) {
                Function0<? extends T> initializer = this.initializer;
                Intrinsics.checkNotNull(initializer);
                // If the initializer throws, value stays the sentinel and the initializer is kept,
                // so the next getValue tries again.
                locked = initializer.invoke();
                this.value = locked;
                // Cleared after the value is stored so that the initializer and anything it
                // captures can be released.
                this.initializer = null;
            }
            result = locked;
        }
        return result;
    }

    @Override
    public String toString() {
        // Checks isInitialized first so that printing never forces the value to be computed.
        return isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}

package com.bumptech.glide.util.pool;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools.Pool;

import java.util.ArrayList;
import java.util.List;

/**
 * Generic Object pooling implementations.
 */
public final class Pools {
    /**
     * One shared instance serves every type because it never touches its argument, which makes the
     * cast in noOpResetter sound.
     */
    private static final Resetter<Object> NO_OP_RESETTER = new Resetter<Object>() {
        @Override
        public void reset(Object object) {
            // Do nothing.
        }
    };

    /**
     * Implemented by pooled objects that carry a {@link StateVerifier}, which the pool marks
     * when the object is released and when it is acquired.
     */
    public interface Poolable {

        /**
         * Returns an {@link StateVerifier} associated with the current object.
         */
        StateVerifier getPoolState();
    }

    /**
     * Interface for resetting stateful objects before returning them to a pool.
     *
     * @param <T> The type of object being pooled.
     */
    public interface Resetter<T> {
        /**
         * Reset internal state of the given T object before returning it to the pool.
         */
        void reset(T object);
    }

    /**
     * Interface for creating new objects for a pool.
     *
     * @param <T> The type of object that will be created.
     */
    public interface Factory<T> {
        /**
         * Returns a new T object.
         */
        T create();
    }

    /**
     * Returns a non-thread safe {@link androidx.core.util.Pools.Pool}, backed by
     * {@link androidx.core.util.Pools.SimplePool}, that will pool up to the given maximum
     * number of items.
     *
     * @param maxPoolSize The maximum size of the pool.
     * @param factory     The Factory to use to create new instances.
     * @param <T>         The type the pool will hold.
     */
    public static <T extends Poolable> Pool<T> createPool(int maxPoolSize, Factory<T> factory) {
        // Poolable items are not reset on release; only their recycled flag changes, so callers
        // must clear any other state themselves.
        return createWithNoOpResetter(new androidx.core.util.Pools.SimplePool<T>(maxPoolSize), factory);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static <T> Pool<List<T>> createListPool() {
        // Keeps at most 20 lists for reuse; releasing another while 20 are already held returns
        // false and that list is not kept.
        return Pools.createSizedListPool(20);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static <T> Pool<List<T>> createSizedListPool(int maxPoolSize) {
        return Pools.<List<T>>createWithResetter(
                new androidx.core.util.Pools.SimplePool<>(maxPoolSize),
                new Factory<List<T>>() {
                    @Override
                    public List<T> create() {
                        return new ArrayList<>();
                    }
                },
                new Resetter<List<T>>() {
                    @Override
                    public void reset(List<T> list) {
                        // Cleared on release so the next acquire gets an empty list and pooled
                        // lists hold no references to old elements.
                        list.clear();
                    }
                });
    }

    /**
     * Wraps a pool and uses the Resetter to reset objects as they are returned to the pool.
     */
    private static final class ResettingPool<T> implements Pool<T> {
        private final Pool<T> pool;
        private final Factory<T> factory;
        private final Resetter<T> resetter;

        ResettingPool(@NonNull Pool<T> pool, @NonNull Factory<T> factory, @NonNull Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            // An empty pool yields null; the factory then makes a new instance, so acquire returns
            // null only if create does.
            T result = pool.acquire();
            if (result == null) {
                result = factory.create();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }
            // Pools do not clear Poolables when they're acquired, only when they're returned.
            if (result instanceof Poolable) {
                ((Poolable) result).getPoolState().setRecycled(false);
            }
            return result;
        }

        @Override
        public boolean release(@NonNull T instance) {
            // The flag is set before the reset and before the inner release, so it is true even
            // when a full pool drops the instance.
            if (instance instanceof Poolable) {
                ((Poolable) instance).getPoolState().setRecycled(true);
            }
            resetter.reset(instance);
            // False means the inner pool did not store the instance. With SimplePool, a second
            // release of a held instance throws, after the reset has already run.
            return pool.release(instance);
        }
    }

    @NonNull
    private static <T extends Poolable> Pool<T> createWithNoOpResetter(@NonNull Pool<T> pool, @NonNull Factory<T> factory) {
        return createWithResetter(pool, factory, Pools.<T>noOpResetter());
    }

    @NonNull
    private static <T> Pool<T> createWithResetter(@NonNull Pool<T> pool, @NonNull Factory<T> factory, @NonNull Resetter<T> resetter) {
        return new ResettingPool<>(pool, factory, resetter);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    private static <T> Resetter<T> noOpResetter() {
        return (Resetter<T>) NO_OP_RESETTER;
    }
}

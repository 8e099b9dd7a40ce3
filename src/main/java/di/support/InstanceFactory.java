package di.support;

import dagger.Lazy;

/**
 * A {@link Factory} that simply returns the input {@code instance}. This is useful for a
 * component builder to allow providing a particular instance to add to the object graph.
 */
public final class InstanceFactory<T>
        implements Factory<T>, Lazy<T> {
    private static final InstanceFactory<Object> NULL_INSTANCE_FACTORY = new InstanceFactory(null);

    private final T instance;

    private InstanceFactory(T instance) {
        this.instance = instance;
    }

    /**
     * Returns an {@link InstanceFactory} of {@code instance}. When {@link #get()} is invoked,
     * {@code instance} is returned.
     *
     * @param instance the instance that will be injected when this factory's {@link #get()} is
     *     invoked
     */
    public static <T> Factory<T> create(T instance) {
        // Null is rejected, so factories made here never return null from get.
        return new InstanceFactory<T>(Preconditions.checkNotNullMessage(instance, "instance cannot be null"));
    }

    @Override
    public T get() {
        // Returns the same object on every call. It also implements Lazy, so DoubleCheck.lazy
        // returns it unwrapped.
        return instance;
    }
}

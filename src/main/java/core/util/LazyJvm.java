package core.util;

import functions.Function0;

import app.collections.Checks;

class LazyJvm {
    public static <T> Lazy<T> lazy(Function0<? extends T> initializer) {
        Checks.checkNotNullParameter(initializer, "initializer");
        // Mask 2 makes the lock argument ignored, so the instance locks on itself.
        return new SynchronizedLazyImpl<>(initializer, null, 2, null);
    }
}

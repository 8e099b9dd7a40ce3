/*
 * Factory for lazily computed values that rejects a null initializer.
 */
package core.util;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

class LazyJvm {
    public static <T> Lazy<T> lazy(Function0<? extends T> initializer) {
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        // Mask bit 2 drops the lock argument, so the new instance locks on itself.
        return new SynchronizedLazyImpl<>(initializer, null, 2, null);
    }
}

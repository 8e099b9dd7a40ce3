/*
 * Raw-typed public entry point that forwards to the package-private lazy factory.
 */
package core.util;

import kotlin.jvm.functions.Function0;

public final class LazyKt {
    public static Lazy lazy(Function0 initializer) {
        return LazyJvm.lazy(initializer);
    }
}

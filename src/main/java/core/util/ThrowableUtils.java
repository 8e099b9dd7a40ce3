/*
 * Attaches one exception to another as suppressed after checking that both are non-null.
 */
package core.util;

import java.lang.reflect.InvocationTargetException;

import kotlin.jvm.internal.Intrinsics;


class ThrowableUtils {
    public static void addSuppressed(Throwable throwable, Throwable exception) throws IllegalAccessException, InvocationTargetException {
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        Intrinsics.checkNotNullParameter(exception, "exception");
        // Throwable.addSuppressed throws IllegalArgumentException on self-suppression, so the same
        // object is skipped without error.
        if (throwable != exception) {
            throwable.addSuppressed(exception);
        }
    }
}

package core.util;

import java.lang.reflect.InvocationTargetException;

import kotlin.jvm.internal.Intrinsics;


class ThrowableUtils {
    public static void addSuppressed(Throwable $this$addSuppressed, Throwable exception) throws IllegalAccessException, InvocationTargetException {
        Intrinsics.checkNotNullParameter($this$addSuppressed, "$this$addSuppressed");
        Intrinsics.checkNotNullParameter(exception, "exception");
        // Throwable.addSuppressed rejects suppressing itself with IllegalArgumentException, so
        // that case is skipped.
        if ($this$addSuppressed != exception) {
            $this$addSuppressed.addSuppressed(exception);
        }
    }
}

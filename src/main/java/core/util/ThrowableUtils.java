package core.util;

import java.lang.reflect.InvocationTargetException;

import app.collections.Checks;

import platform.PlatformSupport;

class ThrowableUtils {
    public static void addSuppressed(Throwable $this$addSuppressed, Throwable exception) throws IllegalAccessException, InvocationTargetException {
        Checks.checkNotNullParameter($this$addSuppressed, "$this$addSuppressed");
        Checks.checkNotNullParameter(exception, "exception");
        // Throwable.addSuppressed rejects suppressing itself with IllegalArgumentException, so
        // that case is skipped.
        if ($this$addSuppressed != exception) {
            PlatformSupport.CURRENT.addSuppressed($this$addSuppressed, exception);
        }
    }
}

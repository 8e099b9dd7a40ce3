/*
 * Static wrappers that forward messages and throwables to Timber at debug, info and error level.
 */
package logging;

import timber.log.Timber;

/**
 * The app's logging facade over Timber.
 */
public final class Logger {
    private Logger() {}

    public static void debug(String message, Object... args) {
        // args fill the format placeholders in message.
        Timber.d(message, args);
    }

    public static void info(String message, Object... args) {
        Timber.i(message, args);
    }

    public static void error(Throwable throwable) {
        Timber.e(throwable);
    }
}

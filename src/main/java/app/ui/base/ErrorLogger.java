package app.ui.base;

import app.logging.Logger2;

import core.util.q_2;

import app.collections.k_2;
import app.collections.l_2;

final class ErrorLogger extends l_2 implements sa.l_2<Throwable, q_2> {
    public static final ErrorLogger instance = new ErrorLogger();

    ErrorLogger() {
        super(1);
    }

    public final void logError(Throwable throwable) {
        k_2.e(throwable, "throwable");
        Logger2.error(throwable);
    }

    /**
     * Logs every throwable through Logger2.error and never rethrows it, so the stream that
     * reported it ends quietly.
     */
    @Override
    public q_2 e(Throwable th) {
        logError(th);
        return q_2.a;
    }
}

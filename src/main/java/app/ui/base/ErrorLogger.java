package app.ui.base;

import logging.Logger;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ErrorLogger extends Lambda<Unit> implements kotlin.jvm.functions.Function1<Throwable, Unit> {
    public static final ErrorLogger instance = new ErrorLogger();

    ErrorLogger() {
        super(1);
    }

    public final void logError(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        Logger.error(throwable);
    }

    /**
     * Logs every throwable through Logger.error and never rethrows it, so the stream that
     * reported it ends quietly.
     */
    @Override
    public Unit invoke(Throwable throwable) {
        logError(throwable);
        return Unit.INSTANCE;
    }
}

package app.ui.base;

import core.util.q_2;

import sa.a_2;

import app.collections.l_2;

final class ErrorLoggerProvider extends l_2 implements a_2<sa.l_2<? super Throwable, ? extends q_2>> {
    public static final ErrorLoggerProvider instance = new ErrorLoggerProvider();

    ErrorLoggerProvider() {
        super(0);
    }

    /**
     * Returns the one shared ErrorLogger, so every component logs errors through the same
     * instance.
     */
    @Override
    public final sa.l_2<Throwable, q_2> a() {
        return ErrorLogger.instance;
    }
}

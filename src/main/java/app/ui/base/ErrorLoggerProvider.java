/*
 * Function with no arguments that returns the shared ErrorLogger instance; BaseLifecycleComponent
 * uses it to initialize its lazy error logger, so every component receives the same logging
 * function on first use.
 */
package app.ui.base;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class ErrorLoggerProvider extends Lambda<kotlin.jvm.functions.Function1<? super Throwable, ? extends Unit>> implements Function0<kotlin.jvm.functions.Function1<? super Throwable, ? extends Unit>> {
    public static final ErrorLoggerProvider instance = new ErrorLoggerProvider();

    ErrorLoggerProvider() {
        super(0);
    }

    @Override
    public final kotlin.jvm.functions.Function1<Throwable, Unit> invoke() {
        return ErrorLogger.instance;
    }
}

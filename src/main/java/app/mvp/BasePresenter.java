/*
 * Base presenter holding the attached view, a CompositeDisposable for subscriptions, and two
 * lazily created shared callbacks: a no-op action and an error handler that logs. attachView
 * stores the view. detachView clears it and disposes the current subscriptions while leaving the
 * container usable for the next attach. destroy disposes the container for good. Subclasses
 * register work through addDisposable and read the view through getView, which is null before the
 * first attach and after each detach.
 */
package app.mvp;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import logging.Logger;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

abstract public class BasePresenter<T extends MvpView> implements MvpPresenter<T> {
    /**
     * clear() in detachView disposes what was added but keeps the container open; after dispose()
     * in destroy, RxJava disposes anything added later right away.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * The factory returns a single shared no-op instance, so every presenter receives the same
     * object.
     */
    private final Lazy<Function0<Unit>> defaultAction = LazyKt.lazy(DefaultActionFactory.INSTANCE);
    /**
     * Resolved on first use; every presenter shares the same logging handler instance.
     */
    private final Lazy<Function1<Throwable, Unit>> defaultErrorHandler = LazyKt.lazy(DefaultErrorHandlerFactory.INSTANCE);

    /**
     * Null outside the attachView/detachView window, so subclasses must check it before use.
     */
    private T view;

    @Override
    public void destroy() {
        disposables.dispose();
    }

    @Override
    public void onViewDestroyed() {}

    @Override
    public void attachView(T view) {
        Logger.debug(this + " attachView");

        this.view = view;
    }

    @Override
    public void detachView() {
        Logger.debug(this + " detachView");

        this.view = null;

        // Subscriptions are dropped on every detach, so work started while attached does not
        // outlive the visible view.
        disposables.clear();
    }

    protected final void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    protected final T getView() {
        return view;
    }

    protected final Function0<Unit> getDefaultAction() {
        return defaultAction.getValue();
    }

    /**
     * Not final, so subclasses may override it to replace the default logging behavior.
     */
    protected Function1<Throwable, Unit> getDefaultErrorHandler() {
        return defaultErrorHandler.getValue();
    }

    /**
     * Supplies the shared default action to the lazy field.
     */
    private static final class DefaultActionFactory extends Lambda<Function0<Unit>> implements Function0<Function0<Unit>> {
        private static final DefaultActionFactory INSTANCE = new DefaultActionFactory();

        DefaultActionFactory() {
            super(0);
        }

        @Override
        public Function0<Unit> invoke() {
            return DefaultAction.INSTANCE;
        }

        private static final class DefaultAction extends Lambda<Unit> implements Function0<Unit> {
            private static final DefaultAction INSTANCE = new DefaultAction();

            DefaultAction() {
                super(0);
            }

            @Override
            public Unit invoke() {
                doNothing();
                return Unit.INSTANCE;
            }

            private void doNothing() {}
        }
    }

    /**
     * Supplies the shared default error handler to the lazy field.
     */
    private static final class DefaultErrorHandlerFactory extends Lambda<Function1<Throwable, Unit>> implements Function0<Function1<Throwable, Unit>> {
        private static final DefaultErrorHandlerFactory INSTANCE = new DefaultErrorHandlerFactory();

        DefaultErrorHandlerFactory() {
            super(0);
        }

        @Override
        public Function1<Throwable, Unit> invoke() {
            return DefaultErrorHandler.INSTANCE;
        }

        private static final class DefaultErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
            private static final DefaultErrorHandler INSTANCE = new DefaultErrorHandler();

            DefaultErrorHandler() {
                super(1);
            }

            @Override
            public Unit invoke(Throwable throwable) {
                handleError(throwable);
                return Unit.INSTANCE;
            }

            private void handleError(Throwable throwable) {
                // Rejects a null throwable before it reaches the logger.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(throwable, "throwable");

                Logger.error(throwable);
            }
        }
    }
}

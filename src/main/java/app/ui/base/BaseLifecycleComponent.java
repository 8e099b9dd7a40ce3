/*
 * Base for screen presenters: setup runs initViews, initData and initListeners in that order,
 * subscriptions registered through addDisposable are collected in one composite, and dispose
 * releases them all. The empty action and error logger are shared functions fetched lazily on
 * first use.
 */
package app.ui.base;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseLifecycleComponent implements ComponentLifecycle {
    /**
     * Once disposed, a CompositeDisposable disposes any disposable added later right away, so
     * addDisposable after dispose does not keep a subscription alive.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final Lazy emptyActionLazy = LazyKt.lazy(EmptyActionProvider.instance );

    private final Lazy errorLoggerLazy = LazyKt.lazy(ErrorLoggerProvider.instance);


    protected final void addDisposable(Disposable disposable) {
        Intrinsics.checkNotNullParameter(disposable, "disposable");
        this.disposables.add(disposable);
    }

    protected final Function0<Unit> getEmptyAction() {
        return (Function0<Unit>)this.emptyActionLazy.getValue();
    }

    /**
     * to log errors
     */
    protected Function1<Throwable, Unit> getErrorLogger() {
        return (Function1<Throwable, Unit>)this.errorLoggerLazy.getValue();
    }

    @Override
    public void setup() {
        this.initViews();
        this.initData();
        this.initListeners();
    }

    protected abstract void initViews();

    protected abstract void initData();

    protected abstract void initListeners();


    @Override public void onStart() {
    }

    @Override public void onStop() {
    }

    @Override
    public void dispose() {
        this.disposables.dispose();
    }

}

package app.ui.base;

import core.util.f_2;
import core.util.g_2;
import core.util.q_2;

import disposables.b_2;
import disposables.d_2;

import sa.a_2;
import sa.l_2;

import app.collections.k_2;

/**
 * Collects subscriptions through addDisposable and releases them all together in dispose.
 */
public abstract class BaseLifecycleComponent implements ComponentLifecycle {
    private final b_2 disposables = new b_2();
    private final f_2 emptyAction$delegate = g_2.a(EmptyActionProvider.instance );

    private final f_2 errorLogger$delegate = g_2.a(ErrorLoggerProvider.instance);


    protected final void addDisposable(d_2 disposable) {
        k_2.e(disposable, "disposable");
        this.disposables.c(disposable);
    }

    protected final a_2<q_2> getEmptyAction() {
        return (a_2<q_2>)this.emptyAction$delegate.getValue();
    }

    /**
     * to log errors
     */
    protected l_2<Throwable, q_2> getErrorLogger() {
        return (l_2)this.errorLogger$delegate.getValue();
    }

    @Override
    public void setup() {
        // The order is fixed: views, then data, then listeners, so listeners are attached last.
        this.initViews();
        this.initData();
        this.initListeners();
    }

    protected abstract void initViews();

    protected abstract void initData();

    protected abstract void initListeners();


    /**
     * onStart and onStop do nothing here, and subclasses override them only when needed.
     */
    @Override public void onStart() {
    }

    @Override public void onStop() {
    }

    @Override
    public void dispose() {
        this.disposables.h();
    }

}

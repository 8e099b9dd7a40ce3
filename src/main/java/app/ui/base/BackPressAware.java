package app.ui.base;

import kotlin.Unit;

import io.reactivex.Observable;

/**
 * BaseBindingFragment emits on this on every onBackPressed call.
 */
public interface BackPressAware {

    /**
     * observable allows you to take back press events
     */
    Observable<Unit> observeBackButtonClicks();
}

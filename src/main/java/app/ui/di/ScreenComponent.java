package app.ui.di;

import app.ui.base.ComponentLifecycle;
import app.ui.base.StateHolder;
import app.ui.base.ViewState;

/**
 * What a BaseBindingFragment builds for each view: the presenter it drives and the state holder it
 * saves and restores.
 */
public interface ScreenComponent<P extends ComponentLifecycle, S extends ViewState> {

    P getPresenter();

    StateHolder<S> getStateHolder();
}

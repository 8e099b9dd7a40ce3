/*
 * Factory for state holders: one provider is shared through getInstance, created when the nested
 * holder class is first loaded, while get builds a new BehaviorStateHolder on every call so
 * holders are never shared between calls.
 */
package app.ui.base;

import di.support.Factory;

public final class StateHolderProvider<State extends ViewState> implements Factory<StateHolder<State>> {
    public static <State extends ViewState> StateHolderProvider<State> getInstance() {
        return InstanceHolder.instance;
    }

    public static <State extends ViewState> BehaviorStateHolder<State> createStateHolder() {
        return new BehaviorStateHolder<State>();
    }

    @Override public StateHolder<State> get() {
        return createStateHolder();
    }

    private static final class InstanceHolder {
        private static final StateHolderProvider instance = new StateHolderProvider<>();
    }
}

package app.ui.base;

import di.support.d_2;

public final class StateHolderProvider<State extends EditorView> implements d_2<BehaviorStateHolder<State>> {
    /**
     * There is one shared raw-typed instance, and it serves every State type.
     */
    public static <State extends EditorView> StateHolderProvider<State> getInstance() {
        return InstanceHolder.instance;
    }

    public static <State extends EditorView> BehaviorStateHolder<State> createStateHolder() {
        return new BehaviorStateHolder<State>();
    }

    /**
     * Each call returns a new holder, so holders are never shared between callers.
     */
    @Override public BehaviorStateHolder<State> get() {
        return createStateHolder();
    }

    private static final class InstanceHolder {
        private static final StateHolderProvider instance = new StateHolderProvider<>();
    }
}

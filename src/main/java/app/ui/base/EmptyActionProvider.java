package app.ui.base;

import core.util.q_2;

import sa.a_2;

import app.collections.l_2;

final class EmptyActionProvider extends l_2 implements a_2<a_2<? extends q_2>> {
    final public static EmptyActionProvider instance = new EmptyActionProvider();

    EmptyActionProvider() {
        super(0);
    }

    /**
     * Always returns the one shared EmptyAction and never creates a new instance.
     */
    @Override
    public final a_2<q_2> a() {
        return (a_2<q_2>) EmptyAction.instance;
    }
}

package app.ui.base;

import core.util.q_2;

import sa.a_2;

import app.collections.l_2;

final class EmptyAction extends l_2 implements a_2<q_2> {
    public static final EmptyAction instance = new EmptyAction();

    EmptyAction() {
        super(0);
    }

    public final void noOp() {
    }


    /**
     * Does nothing and returns q_2.a, so it can be used where a value is expected.
     */
    @Override
    public q_2 a() {
        noOp();
        return q_2.a;
    }
}

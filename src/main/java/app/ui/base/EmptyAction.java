package app.ui.base;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class EmptyAction extends Lambda<Unit> implements Function0<Unit> {
    public static final EmptyAction instance = new EmptyAction();

    EmptyAction() {
        super(0);
    }

    public final void noOp() {
    }


    /**
     * Does nothing and returns Unit.INSTANCE, so it can be used where a value is expected.
     */
    @Override
    public Unit invoke() {
        noOp();
        return Unit.INSTANCE;
    }
}

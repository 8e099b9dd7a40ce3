/*
 * Function with no arguments that returns the shared EmptyAction instance; BaseLifecycleComponent
 * passes it to a lazy initializer, so the empty action is fetched on first use.
 */
package app.ui.base;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class EmptyActionProvider extends Lambda<Function0<? extends Unit>> implements Function0<Function0<? extends Unit>> {
    final public static EmptyActionProvider instance = new EmptyActionProvider();

    EmptyActionProvider() {
        super(0);
    }

    @Override
    public final Function0<Unit> invoke() {
        return EmptyAction.instance;
    }
}

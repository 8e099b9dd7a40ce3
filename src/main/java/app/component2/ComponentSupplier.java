/*
 * Zero-argument Kotlin function used as the ComponentHolder entry of ComponentRegistry. Each
 * invoke builds a new core component; the LazyValue around it limits that to one build per
 * registry.
 */
package app.component2;

import app.component.Component;
import app.component.ComponentImpl;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the core component on demand.
 */
final class ComponentSupplier extends Lambda<Component> implements Function0<Component> {
    public static final ComponentSupplier INSTANCE = new ComponentSupplier();

    ComponentSupplier() {
        super(0);
    }

    @Override
    public final Component invoke() {
        return ComponentImpl.builder().build();
    }
}

/*
 * Singleton zero-argument function used as the NavigationProvider entry of ComponentRegistry.
 * Invoke builds a fresh navigation component with no inputs, and its LazyValue limits that to one
 * build per registry.
 */
package app.component2;

import app.navigation.NavigationComponent;
import app.navigation.NavigationComponentImpl;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/*
 * Builds the navigation component on demand.
 */
final class NavigationSupplier extends Lambda<NavigationComponent> implements Function0<NavigationComponent> {
    public static final NavigationSupplier INSTANCE = new NavigationSupplier();

    NavigationSupplier() {
        super(0);
    }

    @Override
    public final NavigationComponent invoke() {
        return NavigationComponentImpl.builder().build();
    }
}

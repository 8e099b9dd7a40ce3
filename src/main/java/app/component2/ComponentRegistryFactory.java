/*
 * Factory that makes a new ComponentRegistry from the context provider on every get(). Nothing is
 * cached here, so two calls give two registries, each with its own LazyValues that build their
 * components separately.
 */
package app.component2;

import android.content.Context;
import di.support.Factory;
import javax.inject.Provider;

public final class ComponentRegistryFactory implements Factory<ComponentRegistry> {
    private final Provider<Context> contextProvider;

    public ComponentRegistryFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }
    
    public static ComponentRegistryFactory create(Provider<Context> contextProvider) {
        return new ComponentRegistryFactory(contextProvider);
    }

    public static ComponentRegistry newInstance(Context context) {
        return new ComponentRegistry(context);
    }

    @Override
    public ComponentRegistry get() {
        return newInstance(this.contextProvider.get());
    }
}

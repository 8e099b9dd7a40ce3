package app.runner;

import android.content.Context;

import androidx.fragment.app.Fragment;

import kotlin.reflect.KClass;

/**
 * Finds the application's API registry (the ApiRegistryProvider's ApiRegistry) from a context or a
 * fragment, and hands out the API registered under a key class.
 */
public final class ServiceLocator {
    private final ApiRegistry registry;

    private ServiceLocator(ApiRegistry registry) {
        this.registry = registry;
    }

    public static ServiceLocator of(Context context) {
        return new ServiceLocator(((ApiRegistryProvider) context.getApplicationContext()).getApiRegistry());
    }

    public static ServiceLocator of(Fragment fragment) {
        return of(fragment.requireContext());
    }

    public <T> T get(KClass<T> api) {
        return registry.getApi(api);
    }
}

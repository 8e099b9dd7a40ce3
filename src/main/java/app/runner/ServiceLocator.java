package app.runner;

import android.content.Context;

import androidx.fragment.app.Fragment;

import kotlin.reflect.KClass;

/**
 * Finds the application's API registry (the RunnerProvider's BlockRunner) from a context or a
 * fragment, and hands out the API registered under a key class.
 */
public final class ServiceLocator {
    private final BlockRunner runner;

    private ServiceLocator(BlockRunner runner) {
        this.runner = runner;
    }

    public static ServiceLocator of(Context context) {
        return new ServiceLocator(((RunnerProvider) context.getApplicationContext()).getRunner());
    }

    public static ServiceLocator of(Fragment fragment) {
        return of(fragment.requireContext());
    }

    public <T> T get(KClass<T> api) {
        return runner.run(api);
    }
}

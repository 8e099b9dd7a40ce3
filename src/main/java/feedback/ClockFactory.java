/*
 * Builds a fresh Clock on every get, reading the context from its provider at that moment rather
 * than at creation.
 */
package feedback;

import android.content.Context;

import di.support.Factory;

import javax.inject.Provider;

public final class ClockFactory implements Factory<Clock> {
    private final Provider<Context> contextProvider;

    private ClockFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    /**
     * Static entry point, since the constructor is private.
     */
    public static ClockFactory create(Provider<Context> contextProvider) {
        return new ClockFactory(contextProvider);
    }

    @Override
    public Clock get() {
        return new Clock(contextProvider.get());
    }
}

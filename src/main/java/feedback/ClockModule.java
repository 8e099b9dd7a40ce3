package feedback;

import android.content.Context;

import di.support.Factory;

import javax.inject.Provider;

public final class ClockModule implements Factory<Clock> {
    private final Provider<Context> contextProvider;

    private ClockModule(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ClockModule create(Provider<Context> contextProvider) {
        return new ClockModule(contextProvider);
    }

    @Override
    public Clock get() {
        return new Clock(contextProvider.get());
    }
}

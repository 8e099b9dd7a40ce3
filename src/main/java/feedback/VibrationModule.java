package feedback;

import di.support.Factory;

import javax.inject.Provider;

public final class VibrationModule implements Factory<Vibration> {
    private final Provider<Clock> clockProvider;

    private VibrationModule(Provider<Clock> clockProvider) {
        this.clockProvider = clockProvider;
    }

    public static VibrationModule create(Provider<Clock> clockProvider) {
        return new VibrationModule(clockProvider);
    }

    @Override
    public Vibration get() {
        return new Vibration(clockProvider.get());
    }
}

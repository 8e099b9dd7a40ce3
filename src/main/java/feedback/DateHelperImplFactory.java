/*
 * Builds a new DateHelperImpl on every get, each one around whatever Clock the provider returns at
 * that time.
 */
package feedback;

import di.support.Factory;

import javax.inject.Provider;

public final class DateHelperImplFactory implements Factory<DateHelperImpl> {
    private final Provider<Clock> clockProvider;

    private DateHelperImplFactory(Provider<Clock> clockProvider) {
        this.clockProvider = clockProvider;
    }

    public static DateHelperImplFactory create(Provider<Clock> clockProvider) {
        return new DateHelperImplFactory(clockProvider);
    }

    @Override
    public DateHelperImpl get() {
        // The clock provider is asked once per get, so no two DateHelperImpl objects from this
        // factory are the same instance.
        return new DateHelperImpl(clockProvider.get());
    }
}

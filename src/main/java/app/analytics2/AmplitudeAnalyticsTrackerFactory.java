/*
 * Creates an Amplitude tracker on each get, reading the configurator provider at that moment.
 * Nothing is cached, so two gets give two trackers, each holding whatever configurator the
 * provider returned.
 */
package app.analytics2;

import di.support.Factory;

import javax.inject.Provider;

public final class AmplitudeAnalyticsTrackerFactory implements Factory<AmplitudeAnalyticsTracker> {

    private final Provider<AmplitudeClientConfigurator> configuratorProvider;

    public AmplitudeAnalyticsTrackerFactory(Provider<AmplitudeClientConfigurator> configuratorProvider) {
        this.configuratorProvider = configuratorProvider;
    }

    public static AmplitudeAnalyticsTrackerFactory create(Provider<AmplitudeClientConfigurator> configuratorProvider) {
        return new AmplitudeAnalyticsTrackerFactory(configuratorProvider);
    }

    @Override
    public AmplitudeAnalyticsTracker get() {
        return new AmplitudeAnalyticsTracker(configuratorProvider.get());
    }
}

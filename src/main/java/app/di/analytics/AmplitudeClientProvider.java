/*
 * Stateless Factory that returns Amplitude's client from AnalyticsModule on every get, checked to
 * be non-null. One shared instance is created lazily through the holder class, which the JVM
 * initializes once, on the first getInstance call.
 */
package app.di.analytics;

import com.amplitude.api.AmplitudeClient;

import di.support.Factory;
import di.support.Preconditions;

public final class AmplitudeClientProvider implements Factory<AmplitudeClient> {

    @Override
    public AmplitudeClient get() {
        return provideAmplitudeClient();
    }

    public static AmplitudeClientProvider getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static final class InstanceHolder {

        private static final AmplitudeClientProvider INSTANCE = new AmplitudeClientProvider();
    }

    public static AmplitudeClient provideAmplitudeClient() {

        AmplitudeClient provided = AnalyticsModule.INSTANCE.provideAmplitudeClient();
        return Preconditions.checkProvidesNotNull(provided);
    }
}

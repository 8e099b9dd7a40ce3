package app.di.analytics;

import com.amplitude.api.AmplitudeClient;

import di.support.Factory;
import di.support.Preconditions;

public final class FirebaseAppProvider implements Factory<AmplitudeClient> {

    @Override
    public AmplitudeClient get() {
        return provideFirebaseApp();
    }

    /**
     * Stateless, so one lazily created instance serves all callers through the holder idiom.
     */
    public static FirebaseAppProvider getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static final class InstanceHolder {

        private static final FirebaseAppProvider INSTANCE = new FirebaseAppProvider();
    }

    public static AmplitudeClient provideFirebaseApp() {

        AmplitudeClient provided = AnalyticsModule.INSTANCE.provideFirebaseApp();
        // A null result throws here rather than entering the graph.
        return Preconditions.checkProvidesNotNull(provided);
    }
}

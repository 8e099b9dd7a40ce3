package app.di.analytics;

import di.support.Factory;
import di.support.Preconditions;

public final class FirebaseAppProvider implements Factory<l1.f_2> {

    @Override
    public l1.f_2 get() {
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

    public static l1.f_2 provideFirebaseApp() {

        l1.f_2 provided = AnalyticsModule.INSTANCE.provideFirebaseApp();
        // A null result throws here rather than entering the graph.
        return Preconditions.checkProvidesNotNull(provided);
    }
}

/*
 * Creates a Firebase wrapper on each get around whatever FirebaseAnalytics the provider returns at
 * that moment. The factory caches nothing, so whether the underlying instance is shared depends on
 * the provider.
 */
package app.analytics2;

import com.google.firebase.analytics.FirebaseAnalytics;

import di.support.Factory;

import javax.inject.Provider;

public final class FirebaseAnalyticsWrapperFactory implements Factory<FirebaseAnalyticsWrapper> {

    private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

    public FirebaseAnalyticsWrapperFactory(Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
        this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    }

    public static FirebaseAnalyticsWrapperFactory create(Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
        return new FirebaseAnalyticsWrapperFactory(firebaseAnalyticsProvider);
    }

    @Override
    public FirebaseAnalyticsWrapper get() {
        return new FirebaseAnalyticsWrapper(firebaseAnalyticsProvider.get());
    }
}

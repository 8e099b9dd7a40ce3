/*
 * Factory that, on each get, reads a Context from its provider and passes it to
 * FirebaseAnalyticsModule to obtain FirebaseAnalytics. Nothing is cached here; in
 * AnalyticsComponentImpl, the wrapper built on top of it is cached instead.
 */
package app.di.analytics;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import di.support.Factory;

import javax.inject.Provider;

public final class FirebaseAnalyticsProvider implements Factory<FirebaseAnalytics> {

    private final Provider<Context> contextProvider;

    public FirebaseAnalyticsProvider(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public FirebaseAnalytics get() {
        return provideFirebaseAnalytics(contextProvider.get());
    }

    public static FirebaseAnalyticsProvider create(Provider<Context> contextProvider) {
        return new FirebaseAnalyticsProvider(contextProvider);
    }

    public static FirebaseAnalytics provideFirebaseAnalytics(Context context) {

        return FirebaseAnalyticsModule.INSTANCE.provideFirebaseAnalytics(context);
    }
}

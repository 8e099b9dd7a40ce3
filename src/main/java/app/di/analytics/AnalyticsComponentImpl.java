/*
 * Wires Amplitude and Firebase analytics objects into a graph of providers and hands out one
 * cached Analytics. The factory checks both arguments for null, the constructor runs initialize
 * once, and initialize builds each provider from those assigned before it. The Context and billing
 * callbacks are pulled from the dependencies lazily, on each get, so a dependency that returns
 * null fails when its value is first needed, not when the component is created.
 */
package app.di.analytics;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.alarm.api.AppEnvironment;
import app.analytics2.AmplitudeAnalyticsTracker;
import app.analytics2.AmplitudeAnalyticsTrackerFactory;
import app.analytics2.AmplitudeClientConfigurator;
import app.analytics2.AmplitudeClientConfiguratorFactory;
import app.analytics2.FirebaseAnalyticsWrapper;
import app.analytics2.FirebaseAnalyticsWrapperFactory;
import app.billing.BillingCallbacks;
import app.billing.api.BillingProvider;

import analytics2.Analytics;

import javax.inject.Provider;

import di.support.DoubleCheck;
import di.support.Preconditions;

/**
 * Builds the analytics dependency graph from {@link AppEnvironment} and {@link BillingProvider}
 * and provides {@link Analytics} through {@link AnalyticsComponent}.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class AnalyticsComponentImpl implements AnalyticsComponent {

    // Set once by initialize and not reassigned afterwards.
    private Provider<BillingCallbacks> billingCallbacksProvider;

    private Provider<Context> contextProvider;

    private Provider<AmplitudeClientConfigurator> amplitudeClientConfiguratorProvider;

    private Provider<AmplitudeAnalyticsTracker> amplitudeAnalyticsTrackerProvider;

    private Provider<Analytics> analyticsProvider;

    private Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

    private Provider<FirebaseAnalyticsWrapper> firebaseAnalyticsWrapperProvider;

    private Provider<Object> sharedFirebaseAnalyticsWrapperProvider;

    // Private, so instances come only from factory().create, which has already null-checked both
    // arguments.
    private AnalyticsComponentImpl(
            AppEnvironment appEnvironment,
            BillingProvider billingProvider
    ) {
        initialize(appEnvironment, billingProvider);
    }

    // Each call returns a new stateless factory, and each create builds a separate graph with its
    // own cached Analytics.
    public static AnalyticsComponent.Factory factory() {
        return new AnalyticsFactoryImpl();
    }

    @SuppressWarnings("unchecked")
    private void initialize(
            AppEnvironment appEnvironment,
            BillingProvider billingProvider
    ) {

        // Wraps the dependency instead of reading it now, so getBillingCallbacks runs only when a
        // downstream provider asks for callbacks.
        this.billingCallbacksProvider = new BillingCallbacksProviderImpl(
                billingProvider
        );

        this.contextProvider = new ContextProviderImpl(
                appEnvironment
        );

        // Takes the shared AmplitudeClientProvider instance plus billing callbacks and context; the
        // latter two are re-read from the dependencies on each get.
        this.amplitudeClientConfiguratorProvider = AmplitudeClientConfiguratorFactory.create(
                AmplitudeClientProvider.getInstance(),
                billingCallbacksProvider,
                contextProvider
        );

        this.amplitudeAnalyticsTrackerProvider = AmplitudeAnalyticsTrackerFactory.create(
                amplitudeClientConfiguratorProvider
        );

        // Cached, so getAnalytics returns one tracker for the component's lifetime;
        // amplitudeAnalyticsTrackerProvider itself builds anew on each call.
        this.analyticsProvider = DoubleCheck.provider(
                (Provider) amplitudeAnalyticsTrackerProvider
        );

        // Firebase chain: Context to FirebaseAnalytics to wrapper, with only the last link cached
        // by DoubleCheck.
        this.firebaseAnalyticsProvider = FirebaseAnalyticsProvider.create(
                contextProvider
        );

        this.firebaseAnalyticsWrapperProvider = FirebaseAnalyticsWrapperFactory.create(
                firebaseAnalyticsProvider
        );

        // The raw cast lets the wrapper provider serve as Provider<Object>; the first wrapper
        // built is reused on later gets.
        this.sharedFirebaseAnalyticsWrapperProvider = DoubleCheck.provider(
                (Provider) firebaseAnalyticsWrapperProvider
        );
    }

    // The first call builds the tracker and later calls return it; if a dependency returns null
    // during that build, checkComponentNotNull throws from this call.
    @Override
    public Analytics getAnalytics() {
        return analyticsProvider.get();
    }

    // Asks BillingProvider on each get and rejects a null result.
    private static final class BillingCallbacksProviderImpl implements Provider<BillingCallbacks> {

        private final BillingProvider billingProvider;

        BillingCallbacksProviderImpl(BillingProvider billingProvider) {
            this.billingProvider = billingProvider;
        }

        @Override
        public BillingCallbacks get() {
            return Preconditions.checkComponentNotNull(
                    billingProvider.getBillingCallbacks()
            );
        }
    }

    // Same lazy pattern for the Context from AppEnvironment; both the Amplitude configurator and
    // the FirebaseAnalytics providers receive it.
    private static final class ContextProviderImpl implements Provider<Context> {

        private final AppEnvironment appEnvironment;

        ContextProviderImpl(AppEnvironment appEnvironment) {
            this.appEnvironment = appEnvironment;
        }

        @Override
        public Context get() {
            return Preconditions.checkComponentNotNull(
                    appEnvironment.getContext()
            );
        }
    }

    // Checks both dependencies before constructing, so a null argument fails at create rather than
    // at a later get.
    private static final class AnalyticsFactoryImpl implements AnalyticsComponent.Factory {

        @Override
        public AnalyticsComponent create(
                AppEnvironment appEnvironment,
                BillingProvider billingProvider) {
            Preconditions.checkNotNull(appEnvironment);
            Preconditions.checkNotNull(billingProvider);
            return new AnalyticsComponentImpl(
                    appEnvironment,
                    billingProvider
            );
        }
    }
}

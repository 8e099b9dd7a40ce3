/*
 * Dependency-injection factory for AboutPresenterImpl. Each get call takes a BillingCallbacks and
 * an AboutAnalytics from their providers and builds a new presenter from them, so presenters share
 * no state through this factory. The static create and newInstance methods build the factory or a
 * presenter directly.
 */
package about;

import androidx.annotation.NonNull;

import app.billing.BillingCallbacks;
import di.support.Factory;
import javax.inject.Provider;

public final class AboutPresenterFactory implements Factory<AboutPresenterImpl> {

    @NonNull
    private final Provider<BillingCallbacks> billingRepositoryProvider;

    @NonNull
    private final Provider<AboutAnalytics> analyticsProvider;

    public AboutPresenterFactory(Provider<BillingCallbacks> billingRepositoryProvider,
            Provider<AboutAnalytics> analyticsProvider) {
        this.billingRepositoryProvider = billingRepositoryProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static AboutPresenterFactory create(Provider<BillingCallbacks> billingRepositoryProvider,
            Provider<AboutAnalytics> analyticsProvider) {
        return new AboutPresenterFactory(billingRepositoryProvider, analyticsProvider);
    }

    /**
     * Arguments follow the presenter constructor's order, billing first and analytics second.
     */
    public static AboutPresenterImpl newInstance(BillingCallbacks billingRepository, AboutAnalytics aboutAnalyticsInteractor) {
        return new AboutPresenterImpl(billingRepository, aboutAnalyticsInteractor);
    }

    @Override
    public AboutPresenterImpl get() {
        return newInstance(billingRepositoryProvider.get(), analyticsProvider.get());
    }
}

/*
 * Wires the About screen. The Factory stores the analytics and billing providers, and inject later
 * reads the billing callbacks and analytics from them. It wraps analytics with
 * AboutAnalyticsFactory, builds the presenter and binds it to the fragment.
 */
package component;

import about.AboutAnalyticsFactory;
import about.AboutFragment;
import about.AboutPresenterFactory;
import analytics.AnalyticsProvider;
import app.billing.api.BillingProvider;
import app.mvp.FragmentPresenterBinder;
import di.support.Preconditions;

/**
 * The About screen's component: builds its presenter from the analytics and billing APIs and
 * injects the fragment.
 */
public final class DaggerAboutComponent {
    private final AnalyticsProvider analyticsProvider;
    private final BillingProvider billingProvider;

    private DaggerAboutComponent(AnalyticsProvider analyticsProvider, BillingProvider billingProvider) {
        this.analyticsProvider = analyticsProvider;
        this.billingProvider = billingProvider;
    }

    /**
     * The constructor is private, so instances come only through Factory.create.
     */
    public static Factory factory() {
        return new Factory();
    }

    /**
     * A new presenter is built on every call. Values are read from the providers at injection
     * time, and each passes through checkComponentNotNull.
     */
    public void inject(AboutFragment fragment) {
        FragmentPresenterBinder.setPresenter(fragment, AboutPresenterFactory.newInstance(
                Preconditions.checkComponentNotNull(billingProvider.getBillingCallbacks()),
                AboutAnalyticsFactory.newInstance(Preconditions.checkComponentNotNull(analyticsProvider.getAnalytics()))));
    }

    public static final class Factory {
        private Factory() {
        }

        /** Both dependencies must be non-null. */
        public DaggerAboutComponent create(AnalyticsProvider analyticsProvider, BillingProvider billingProvider) {
            // Both providers are checked with checkNotNull here, at creation, in the order the
            // constructor takes them.
            return new DaggerAboutComponent(Preconditions.checkNotNull(analyticsProvider), Preconditions.checkNotNull(billingProvider));
        }
    }
}

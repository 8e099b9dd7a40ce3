/*
 * Injection factory for DashboardAnalytics: each get() asks the stored provider for an Analytics
 * and wraps it in a new DashboardAnalytics, so nothing is cached here.
 */
package app.dashboard;

import analytics2.Analytics;

import di.support.Factory;

import javax.inject.Provider;

public final class DashboardAnalyticsFactory implements Factory<DashboardAnalytics> {

    private final Provider<Analytics> analyticsProvider;

    public DashboardAnalyticsFactory(Provider<Analytics> analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }

    public static DashboardAnalyticsFactory create(Provider<Analytics> analyticsProvider) {
        return new DashboardAnalyticsFactory(analyticsProvider);
    }

    /**
     * Builds directly from an Analytics instance that is already at hand, skipping the provider.
     */
    public static DashboardAnalytics newInstance(Analytics analytics) {
        return new DashboardAnalytics(analytics);
    }

    @Override
    public DashboardAnalytics get() {
        return newInstance(analyticsProvider.get());
    }
}

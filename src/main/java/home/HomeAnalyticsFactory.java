/*
 * Factory that builds HomeAnalytics from an Analytics provider. Each get takes a fresh value from
 * the provider and passes it to provideHomeAnalytics. That method constructs a new HomeAnalytics
 * on every call.
 */
package home;

import analytics2.Analytics;
import di.support.Factory;
import javax.inject.Provider;

public final class HomeAnalyticsFactory implements Factory<HomeAnalytics> {
	private final Provider<Analytics> analyticsProvider;

	public HomeAnalyticsFactory(Provider<Analytics> analyticsProvider) {
		this.analyticsProvider = analyticsProvider;
	}

	public static HomeAnalyticsFactory create(Provider<Analytics> analyticsProvider) {
		return new HomeAnalyticsFactory(analyticsProvider);
	}

	@Override
	public HomeAnalytics get() {
		return provideHomeAnalytics(this.analyticsProvider.get());
	}

	public static HomeAnalytics provideHomeAnalytics(Analytics analytics) {
		return new HomeAnalytics(analytics);
	}
}

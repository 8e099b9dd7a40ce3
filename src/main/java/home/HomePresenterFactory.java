package home;

import app.billing.BillingCallbacks;
import app.billing.BillingState;
import app.ui.selection.RatePrompt;
import di.support.Factory;
import javax.inject.Provider;

public final class HomePresenterFactory implements Factory<HomePresenterImpl> {
	private final Provider<HomeAnalytics> analyticsProvider;
	private final Provider<BillingState> billingInteractorProvider;
	private final Provider<BillingCallbacks> billingRepositoryProvider;
	private final Provider<RatePrompt> ratingProvider;

	/**
	 * The parameter order differs from the field order. The constructor, create and newInstance
	 * share this order, so they must change together.
	 */
	public HomePresenterFactory(Provider<BillingCallbacks> billingRepositoryProvider, Provider<BillingState> billingInteractorProvider, Provider<HomeAnalytics> analyticsProvider, Provider<RatePrompt> ratingProvider) {
		this.billingRepositoryProvider = billingRepositoryProvider;
		this.billingInteractorProvider = billingInteractorProvider;
		this.analyticsProvider = analyticsProvider;
		this.ratingProvider = ratingProvider;
	}

	public static HomePresenterFactory create(Provider<BillingCallbacks> billingRepositoryProvider, Provider<BillingState> billingInteractorProvider, Provider<HomeAnalytics> analyticsProvider, Provider<RatePrompt> ratingProvider) {
		return new HomePresenterFactory(billingRepositoryProvider, billingInteractorProvider, analyticsProvider, ratingProvider);
	}

	@Override
	public HomePresenterImpl get() {
		// Every get resolves all four providers and returns a new presenter. The casts assume each
		// provider yields its declared type.
		return newInstance((BillingCallbacks) this.billingRepositoryProvider.get(), (BillingState) this.billingInteractorProvider.get(), (HomeAnalytics) this.analyticsProvider.get(), (RatePrompt) this.ratingProvider.get());
	}

	public static HomePresenterImpl newInstance(BillingCallbacks billingRepository, BillingState billingInteractor, HomeAnalytics homeAnalyticsInteractor, RatePrompt ratingInteractor) {
		return new HomePresenterImpl(billingRepository, billingInteractor, homeAnalyticsInteractor, ratingInteractor);
	}
}

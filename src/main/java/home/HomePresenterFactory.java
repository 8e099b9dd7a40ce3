/*
 * Factory that assembles HomePresenterImpl from four providers: billing callbacks, billing state,
 * home analytics and the rate prompt. The constructor and create only store the providers, and
 * nothing is resolved until get pulls one value from each. newInstance builds the presenter
 * directly when the dependencies are already at hand.
 */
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
	private final Provider<RatePrompt> ratePromptProvider;

	/**
	 * Arguments go to HomePresenterImpl's constructor by position: billing callbacks, billing
	 * state, analytics, rate prompt. That order must stay the same here, in create and in
	 * newInstance.
	 */
	public HomePresenterFactory(Provider<BillingCallbacks> billingRepositoryProvider, Provider<BillingState> billingInteractorProvider, Provider<HomeAnalytics> analyticsProvider, Provider<RatePrompt> ratePromptProvider) {
		this.billingRepositoryProvider = billingRepositoryProvider;
		this.billingInteractorProvider = billingInteractorProvider;
		this.analyticsProvider = analyticsProvider;
		this.ratePromptProvider = ratePromptProvider;
	}

	public static HomePresenterFactory create(Provider<BillingCallbacks> billingRepositoryProvider, Provider<BillingState> billingInteractorProvider, Provider<HomeAnalytics> analyticsProvider, Provider<RatePrompt> ratePromptProvider) {
		return new HomePresenterFactory(billingRepositoryProvider, billingInteractorProvider, analyticsProvider, ratePromptProvider);
	}

	@Override
	public HomePresenterImpl get() {
		// Every get resolves all four providers and returns a new presenter.
		return newInstance(this.billingRepositoryProvider.get(), this.billingInteractorProvider.get(), this.analyticsProvider.get(), this.ratePromptProvider.get());
	}

	public static HomePresenterImpl newInstance(BillingCallbacks billingRepository, BillingState billingInteractor, HomeAnalytics homeAnalytics, RatePrompt ratePrompt) {
		return new HomePresenterImpl(billingRepository, billingInteractor, homeAnalytics, ratePrompt);
	}
}

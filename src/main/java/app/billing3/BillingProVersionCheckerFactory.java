/*
 * Creates a BillingProVersionChecker for dependency injection from a billing manager provider and
 * a callbacks provider. get resolves both providers on each call and builds a new checker, while
 * newInstance takes values that have already been resolved.
 */
package app.billing3;

import app.billing.BillingCallbacks;

import di.support.Factory;

import app.billing.BillingManager;

import javax.inject.Provider;

public final class BillingProVersionCheckerFactory implements Factory<BillingProVersionChecker> {
    private final Provider<BillingManager> billingManagerProvider;
    private final Provider<BillingCallbacks> billingRepositoryProvider;

    public BillingProVersionCheckerFactory(Provider<BillingManager> provider, Provider<BillingCallbacks> provider2) {
        this.billingManagerProvider = provider;
        this.billingRepositoryProvider = provider2;
    }

    @Override
    public BillingProVersionChecker get() {
        // Each call fetches both dependencies again and returns a new checker.
        return newInstance(this.billingManagerProvider.get(), this.billingRepositoryProvider.get());
    }

    public static BillingProVersionCheckerFactory create(Provider<BillingManager> provider, Provider<BillingCallbacks> provider2) {
        return new BillingProVersionCheckerFactory(provider, provider2);
    }

    public static BillingProVersionChecker newInstance(BillingManager billingManager, BillingCallbacks billingCallbacks) {
        return new BillingProVersionChecker(billingManager, billingCallbacks);
    }
}

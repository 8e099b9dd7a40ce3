/*
 * Dependency-injection factory that creates a PurchaseUpdateListener from providers of the
 * context, the BillingCallbacks and the BillingManager. The context and callbacks are fetched each
 * time get() is called, while the manager provider is wrapped into a Lazy instead of being called
 * directly.
 */
package billing;

import android.content.Context;

import javax.inject.Provider;

import di.support.DoubleCheck;
import di.support.Factory;

import app.billing.BillingCallbacks;
import app.billing.BillingManager;

public final class PurchaseUpdateListenerFactory implements Factory<PurchaseUpdateListener> {

    private final Provider<Context> contextProvider;
    private final Provider<BillingCallbacks> repositoryProvider;
    private final Provider<BillingManager> managerProvider;

    public PurchaseUpdateListenerFactory(
            Provider<Context> contextProvider,
            Provider<BillingCallbacks> repositoryProvider,
            Provider<BillingManager> managerProvider
    ) {
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
        this.managerProvider = managerProvider;
    }

    public static PurchaseUpdateListenerFactory create(
            Provider<Context> contextProvider,
            Provider<BillingCallbacks> repositoryProvider,
            Provider<BillingManager> managerProvider
    ) {
        return new PurchaseUpdateListenerFactory(contextProvider, repositoryProvider, managerProvider);
    }

    /**
     * Static entry point that builds a listener from ready-made instances and bypasses the
     * providers.
     */
    public static PurchaseUpdateListener newInstance(
            Context context,
            BillingCallbacks billingRepository,
            dagger.Lazy<BillingManager> billingManager
    ) {
        return new PurchaseUpdateListener(context, billingRepository, billingManager);
    }

    @Override
    public PurchaseUpdateListener get() {
        // The listener expects a Lazy, so the raw Provider is adapted with DoubleCheck.lazy
        // instead of having get() called on it.
        return newInstance(
                contextProvider.get(),
                repositoryProvider.get(),
                DoubleCheck.lazy(managerProvider)
        );
    }
}

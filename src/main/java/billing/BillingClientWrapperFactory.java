/*
 * Dependency-injection factory that builds a BillingClientWrapper from a provided BillingClient.
 */
package billing;

import com.android.billingclient.api.BillingClient;

import javax.inject.Provider;

import di.support.Factory;

public final class BillingClientWrapperFactory implements Factory<BillingClientWrapper> {

    private final Provider<BillingClient> billingClientProvider;

    public BillingClientWrapperFactory(Provider<BillingClient> billingClientProvider) {
        this.billingClientProvider = billingClientProvider;
    }

    public static BillingClientWrapperFactory create(Provider<BillingClient> billingClientProvider) {
        return new BillingClientWrapperFactory(billingClientProvider);
    }

    public static BillingClientWrapper newInstance(BillingClient billingClient) {
        return new BillingClientWrapper(billingClient);
    }

    @Override
    public BillingClientWrapper get() {
        // Each get() builds a new wrapper and asks the provider for a client again; whether that
        // client is shared depends on the provider.
        return newInstance(billingClientProvider.get());
    }
}

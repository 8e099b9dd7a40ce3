package billing;

import com.android.billingclient.api.BillingClient;

import javax.inject.Provider;

import di.support.Factory;

public final class BillingClientWrapperFactory implements Factory<BillingClientWrapper> {

    private final Provider<BillingClient> billingClient;

    public BillingClientWrapperFactory(Provider<BillingClient> billingClient) {
        this.billingClient = billingClient;
    }

    public static BillingClientWrapperFactory create(Provider<BillingClient> billingClient) {
        return new BillingClientWrapperFactory(billingClient);
    }

    public static BillingClientWrapper newInstance(BillingClient billingClient) {
        return new BillingClientWrapper(billingClient);
    }

    @Override
    public BillingClientWrapper get() {
        return newInstance(billingClient.get());
    }
}

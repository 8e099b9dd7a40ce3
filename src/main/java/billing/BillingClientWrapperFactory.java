package billing;

import com.android.billingclient.api.BillingClient;

import ja.a_2;

import di.support.d_2;

public final class BillingClientWrapperFactory implements d_2<BillingClientWrapper> {

    private final a_2<BillingClient> billingClient;

    public BillingClientWrapperFactory(a_2<BillingClient> billingClient) {
        this.billingClient = billingClient;
    }

    public static BillingClientWrapperFactory create(a_2<BillingClient> billingClient) {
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

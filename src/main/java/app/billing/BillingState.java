package app.billing;

import com.android.billingclient.api.SkuDetails;

import o9.q_2;

public interface BillingState {
    /**
     * Readiness arrives as a stream of Boolean values rather than a single check.
     */
    q_2<Boolean> observeReady();

    SkuDetails getSkuDetails();
}

/*
 * Exposes a Single that reports billing readiness, plus the current SkuDetails.
 */
package app.billing;

import com.android.billingclient.api.SkuDetails;

import io.reactivex.Single;

public interface BillingState {
    Single<Boolean> observeReady();

    SkuDetails getSkuDetails();
}

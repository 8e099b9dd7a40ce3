package app.billing;

import android.app.Activity;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

import io.reactivex.Single;

/**
 * The Play Billing calls the app makes: connect, load SKU details, read purchased SKUs,
 * acknowledge a purchase and launch the purchase flow.
 */
public interface BillingManager {

    void acknowledgePurchaseIfNeeded(Purchase purchase);

    void launchBillingFlow(Activity activity, SkuDetails skuDetails);

    Single<Boolean> startConnection();

    Single<List<SkuDetails>> querySkuDetails(List<String> skuList);

    Single<List<String>> queryPurchasedSkus();
}

/*
 * Adapts the Play Billing client to the BillingManager interface by turning its callback APIs into
 * RxJava Singles. Each Single starts its billing call only when it is subscribed, and non-OK
 * response codes are reported as false or as an empty list rather than as an error.
 * queryPurchasedSkus reuses acknowledgePurchaseIfNeeded, so listing purchases also acknowledges
 * any that are purchased but not yet acknowledged. All calls go through the one BillingClient
 * passed to the constructor.
 */
package billing;

import android.app.Activity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.billing.BillingManager;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import kotlin.collections.CollectionsKt;

import timber.log.Timber;

public final class BillingClientWrapper implements BillingManager {

    private final BillingClient billingClient;

    public BillingClientWrapper(BillingClient billingClient) {
        this.billingClient = billingClient;
    }

    /**
     * Only a completed purchase that is not yet acknowledged gets acknowledged; pending ones are
     * left alone, and the outcome is only logged, never retried or returned.
     */
    @Override
    public void acknowledgePurchaseIfNeeded(Purchase purchase) {
        // purchase can be acknowledged
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged()) {
            AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
            billingClient.acknowledgePurchase(params, billingResult ->
                    Timber.d("on purchases acknowledged, response code = " + billingResult.getResponseCode()));
        }
    }

    @Override
    public void launchBillingFlow(Activity activity, SkuDetails skuDetails) {
        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
                .build();
        billingClient.launchBillingFlow(activity, flowParams);
    }

    @Override
    public Single<Boolean> startConnection() {
        // Every subscription calls startConnection again; the Single succeeds with true on OK and
        // with false on any other setup code.
        return Single.create((SingleEmitter<Boolean> emitter) -> billingClient.startConnection(new BillingClientStateListener() {

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                Timber.d("billing setup finished with response code: " + billingResult.getResponseCode());
                Timber.d("startConnection is unsubcribed = " + emitter.isDisposed());
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    Timber.d("billing setup finished with OK, load sku details list...");
                    emitter.onSuccess(true);
                } else {
                    emitter.onSuccess(false);
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                Timber.e("billing service disconnected");
                // no error is signalled here: it crashed with io.reactivex.exceptions.UndeliverableException
                // when unsubscribed from the Single, and emitter#tryOnError is marked unstable
            }
        }));
    }

    @Override
    public Single<List<SkuDetails>> querySkuDetails(List<String> skuList) {
        return Single.create((SingleEmitter<List<SkuDetails>> emitter) -> {
            SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
            builder.setSkusList(skuList);
            // Only in-app product details are requested.
            builder.setType(BillingClient.SkuType.INAPP);
            SkuDetailsParams params = builder.build();

            billingClient.querySkuDetailsAsync(params, (billingResult, skuDetailsList) -> {
                Timber.d("load sku list, response code: " + billingResult.getResponseCode());

                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    emitter.onSuccess(skuDetailsList);
                } else {
                    // To subscribers, a failed query looks the same as a query that found nothing.
                    emitter.onSuccess(CollectionsKt.emptyList());
                }
            });
        });
    }

    @Override
    public Single<List<String>> queryPurchasedSkus() {
        return Single.create((SingleEmitter<List<Purchase>> emitter) ->
                billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, (billingResult, purchases) -> {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        emitter.onSuccess(purchases);
                    } else {
                        // A failure again yields an empty list, so the map step below produces no
                        // SKUs and acknowledges nothing.
                        emitter.onSuccess(CollectionsKt.emptyList());
                    }
                })
        ).map(purchases -> {
            // collectionSizeOrDefault returns the purchase count here because purchases is a
            // Collection, and that count is used only as the initial capacity.
            Collection<List<String>> skus = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(purchases, 10));
            for (Purchase purchase : purchases) {
                // Acknowledging happens as a side effect of the mapping, once per subscription,
                // and before the state filter.
                acknowledgePurchaseIfNeeded(purchase);
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    // A purchase may carry several SKUs, and flatten joins them; for example [a]
                    // and [b, c] give [a, b, c], with entries that are not PURCHASED left out.
                    skus.add(purchase.getSkus());
                }
            }
            return CollectionsKt.flatten(skus);
        });
    }

}

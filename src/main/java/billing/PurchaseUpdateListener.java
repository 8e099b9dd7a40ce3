/*
 * Receives purchase updates from the billing library, acknowledges each purchase through the
 * lazily held BillingManager, and collects the SKUs of completed purchases. When those SKUs
 * include "proversion", it records the state through BillingCallbacks.setConnected(true) and opens
 * the home screen in a new task. A non-OK result or a null purchase list is only logged.
 */
package billing;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.billing.BillingCallbacks;
import app.billing.BillingManager;

import dagger.Lazy;

import kotlin.collections.CollectionsKt;

import timber.log.Timber;

public final class PurchaseUpdateListener implements PurchasesUpdatedListener {

    private final Context context;
    private final BillingCallbacks billingRepository;
    /**
     * The manager is held in a Lazy, so it is requested only inside onPurchasesUpdated and not in
     * the constructor.
     */
    private final Lazy<BillingManager> billingManager;

    public PurchaseUpdateListener(
            Context context,
            BillingCallbacks billingRepository,
            Lazy<BillingManager> billingManager
    ) {
        this.context = context;
        this.billingRepository = billingRepository;
        this.billingManager = billingManager;
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        Timber.d("on purchases updated, response code = " + billingResult.getResponseCode());

        // A null list is treated like a failed response, even when the code is OK.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            Timber.d("on purchases updated successful");

            // acknowledge if needed
            for (Purchase purchase : purchases) {
                // Every purchase is passed, pending ones included; the manager decides which ones
                // need acknowledging.
                billingManager.get().acknowledgePurchaseIfNeeded(purchase);
            }

            Collection<List<String>> skuLists = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(purchases, 10));
            Iterator<? extends Purchase> iterator = purchases.iterator();
            while (iterator.hasNext()) {
                Purchase purchase = iterator.next();
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    skuLists.add(purchase.getSkus());
                }
            }
            List<String> skuJson = CollectionsKt.flatten(skuLists);

            // An exact match on the "proversion" SKU is required; other completed purchases change
            // nothing here.
            if (skuJson.contains("proversion")) {
                Timber.d("set pro version to true in preferences");
                billingRepository.setConnected(true);

                NavigationKt.openHome(context, true);
            }

        } else {
            Timber.e("Something is wrong with billing");
        }
    }

}

/*
 * Connects to billing, caches the SKU details for the "proversion" product and reports whether
 * that product is among the purchased SKUs. observeReady starts the connection; when it succeeds,
 * the details are fetched and stored by SKU, then the purchase check runs and its result is passed
 * to the callbacks. When the connection fails, only the purchase check runs, so the map stays
 * empty and the callbacks are not told.
 */
package app.billing3;

import com.android.billingclient.api.SkuDetails;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.billing.BillingCallbacks;
import app.billing.BillingState;

import timber.log.Timber;

import app.billing.BillingManager;

public final class BillingProVersionChecker implements BillingState {
    public static final Companion Companion = new Companion(null);
    private final BillingManager billingManager;
    private final BillingCallbacks billingRepository;
    /**
     * Filled only after a successful connection, keyed by each SKU string returned from the
     * details query; before that it is empty.
     */
    private final Map<String, SkuDetails> skuDetailsMap;

    public BillingProVersionChecker(BillingManager billingManager, BillingCallbacks billingRepository) {
        this.billingManager = billingManager;
        this.billingRepository = billingRepository;
        this.skuDetailsMap = new HashMap();
    }

    @Override
    public Single<Boolean> observeReady() {
        return this.connectAndCheckProVersion();
    }

    @Override
    public SkuDetails getSkuDetails() {
        // Returns null until a successful connection has cached details under "proversion".
        if (this.skuDetailsMap.containsKey("proversion")) {
            return this.skuDetailsMap.get("proversion");
        }
        return null;
    }

    public Single<Boolean> isProVersion() {
        // True only when the list of purchased SKUs contains "proversion"; an empty purchase list
        // gives false.
        Single<Boolean> single = this.billingManager.queryPurchasedSkus().map(list -> BillingProVersionChecker.isProVersion$lambda$1(list));
        return single;
    }

    private final List<String> createSkuList() {
        return CollectionsKt.listOf("proversion");
    }

    private static final Boolean isProVersion$lambda$1(List it) {
        return it.contains("proversion");
    }

    private final Single<Boolean> connectAndCheckProVersion() {
        BillingProVersionChecker skuDetailsList = this;
        Single<Boolean> single = this.billingManager.startConnection().flatMap(isConnected -> BillingProVersionChecker.connectAndCheckProVersion$lambda$5(skuDetailsList, isConnected));
        return single;
    }

    private static final SingleSource<Boolean> connectAndCheckProVersion$lambda$5(BillingProVersionChecker this$0, Boolean isConnected) {
        Timber.d(Intrinsics.stringPlus("connection started, connected = ", isConnected));
        // A failed connection skips the details query and the callback, returning the purchase
        // check alone.
        Single<Boolean> single = isConnected.booleanValue() ? this$0.billingManager.querySkuDetails(this$0.createSkuList()).flatMap(skuDetailsList -> BillingProVersionChecker.connectAndCheckProVersion$lambda$5$lambda$2(this$0, skuDetailsList)) : this$0.isProVersion();
        return single;
    }

    private static final SingleSource<Boolean> connectAndCheckProVersion$lambda$5$lambda$2(BillingProVersionChecker this$0, List skuDetailsList) {
        Iterator skuDetails$iterator = skuDetailsList.iterator();
        while (skuDetails$iterator.hasNext()) {
            SkuDetails it = (SkuDetails) skuDetails$iterator.next();
            Map skuDetailsMap = this$0.skuDetailsMap;
            String sku = it.getSku();
            // A later entry with the same SKU overwrites an earlier one.
            skuDetailsMap.put(sku, it);
        }
        return this$0.isProVersion().doOnSuccess(actualProVersionState -> BillingProVersionChecker.connectAndCheckProVersion$lambda$5$lambda$2$lambda$3(this$0, actualProVersionState));
    }

    private static final void connectAndCheckProVersion$lambda$5$lambda$2$lambda$3(BillingProVersionChecker this$0, Boolean actualProVersionState) {
        BillingCallbacks billingRepository = this$0.billingRepository;
        // The purchase result is sent to setConnected only after the details have been cached.
        billingRepository.setConnected(actualProVersionState);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

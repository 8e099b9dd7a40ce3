package billing;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import o1.c_2;

import o9.q_2;
import o9.r_2;

import payments.BillingManager;

public final class BillingClientWrapper implements BillingManager {

    private final BillingClient billingClient;

    public BillingClientWrapper(BillingClient billingClient) {
        this.billingClient = billingClient;
    }

    @Override
    public void acknowledgePurchaseIfNeeded(Purchase purchase) {
        // purchase can be acknowledged
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged()) {
            o1.a_2 params = o1.a_2.b()
                    .b(purchase.getPurchaseToken())
                    .a();
            billingClient.acknowledgePurchase(params, billingResult ->
                    sb.a_2.a("on purchases acknowledged, response code = " + billingResult.getResponseCode()));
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
    public q_2<Boolean> startConnection() {
        return q_2.c((r_2<Boolean> emitter) -> billingClient.startConnection(new c_2() {

            @Override
            public void a(BillingResult billingResult) {
                sb.a_2.a("billing setup finished with response code: " + billingResult.getResponseCode());
                sb.a_2.a("startConnection is unsubcribed = " + emitter.f());
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    sb.a_2.a("billing setup finished with OK, load sku details list...");
                    emitter.onSuccess(true);
                } else {
                    emitter.onSuccess(false);
                }
            }

            @Override
            public void b() {
                sb.a_2.e("billing service disconnected");
                // no error is signalled here: it crashed with io.reactivex.exceptions.UndeliverableException
                // when unsubscribed from the Single, and emitter#tryOnError is marked unstable
            }
        }));
    }

    @Override
    public q_2<List<SkuDetails>> querySkuDetails(List<String> skuList) {
        return q_2.c((r_2<List<SkuDetails>> emitter) -> {
            SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
            builder.setSkusList(skuList);
            builder.setType(BillingClient.SkuType.INAPP);
            SkuDetailsParams params = builder.build();

            billingClient.querySkuDetailsAsync(params, (billingResult, skuDetailsList) -> {
                sb.a_2.a("load sku list, response code: " + billingResult.getResponseCode());

                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    emitter.onSuccess(skuDetailsList);
                } else {
                    emitter.onSuccess(la.h_2.f());
                }
            });
        });
    }

    @Override
    public q_2<List<String>> queryPurchasedSkus() {
        return q_2.c((r_2<List<Purchase>> emitter) ->
                billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, (billingResult, purchases) -> {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        emitter.onSuccess(purchases);
                    } else {
                        emitter.onSuccess(la.h_2.f());
                    }
                })
        ).m(purchases -> {
            Collection<List<String>> skus = new ArrayList<>(la.h_2.o(purchases, 10));
            for (Purchase purchase : purchases) {
                acknowledgePurchaseIfNeeded(purchase);
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    skus.add(purchase.getSkus());
                }
            }
            return la.h_2.p(skus);
        });
    }

}

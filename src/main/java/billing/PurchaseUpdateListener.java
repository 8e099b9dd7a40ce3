package billing;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import k9.a_2;

import o1.e_2;

import app.billing.BillingCallbacks;

import payments.BillingManager;

public final class PurchaseUpdateListener implements e_2 {

    private final Context context;
    private final BillingCallbacks billingRepository;
    private final a_2<BillingManager> billingManager;

    public PurchaseUpdateListener(
            Context context,
            BillingCallbacks billingRepository,
            a_2<BillingManager> billingManager
    ) {
        this.context = context;
        this.billingRepository = billingRepository;
        this.billingManager = billingManager;
    }

    @Override
    public void a(BillingResult billingResult, List<? extends Purchase> purchases) {
        sb.a_2.a("on purchases updated, response code = " + billingResult.getResponseCode());

        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            sb.a_2.a("on purchases updated successful");

            // acknowledge if needed
            for (Purchase purchase : purchases) {
                billingManager.get().acknowledgePurchaseIfNeeded(purchase);
            }

            Collection<List<String>> skuLists = new ArrayList<>(la.h_2.o(purchases, 10));
            Iterator<? extends Purchase> iterator = purchases.iterator();
            while (iterator.hasNext()) {
                Purchase purchase = iterator.next();
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    skuLists.add(purchase.getSkus());
                }
            }
            List<String> skuJson = la.h_2.p(skuLists);

            if (skuJson.contains("proversion")) {
                sb.a_2.a("set pro version to true in preferences");
                billingRepository.setConnected(true);

                NavigationKt.openHome(context, true);
            }

        } else {
            sb.a_2.e("Something is wrong with billing");
        }
    }

}

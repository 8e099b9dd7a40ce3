package billing;

import android.content.Context;

import ja.a_2;

import di.support.c_2;
import di.support.d_2;

import app.billing.BillingCallbacks;

import payments.BillingManager;

public final class PurchaseUpdateListenerFactory implements d_2<PurchaseUpdateListener> {

    private final a_2<Context> context;
    private final a_2<BillingCallbacks> repositoryProvider;
    private final a_2<BillingManager> managerProvider;

    public PurchaseUpdateListenerFactory(
            a_2<Context> context,
            a_2<BillingCallbacks> repositoryProvider,
            a_2<BillingManager> managerProvider
    ) {
        this.context = context;
        this.repositoryProvider = repositoryProvider;
        this.managerProvider = managerProvider;
    }

    public static PurchaseUpdateListenerFactory create(
            a_2<Context> context,
            a_2<BillingCallbacks> repositoryProvider,
            a_2<BillingManager> managerProvider
    ) {
        return new PurchaseUpdateListenerFactory(context, repositoryProvider, managerProvider);
    }

    public static PurchaseUpdateListener newInstance(
            Context context,
            BillingCallbacks billingRepository,
            k9.a_2<BillingManager> billingManager
    ) {
        return new PurchaseUpdateListener(context, billingRepository, billingManager);
    }

    @Override
    public PurchaseUpdateListener get() {
        return newInstance(
                context.get(),
                repositoryProvider.get(),
                c_2.a(managerProvider)
        );
    }
}

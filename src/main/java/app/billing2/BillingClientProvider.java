/*
 * Builds the Play Billing client for injection: get() pulls a Context and a purchases listener
 * from its two providers and hands them to BillingModule's builder, and the static
 * provideBillingClient rejects a null result through Preconditions.checkProvidesNotNull.
 */
package app.billing2;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import di.support.Factory;
import di.support.Preconditions;
import com.android.billingclient.api.PurchasesUpdatedListener;
import javax.inject.Provider;

public final class BillingClientProvider implements Factory<BillingClient> {
  private final Provider<Context> contextProvider;

  private final Provider<PurchasesUpdatedListener> listenerProvider;

  public BillingClientProvider(Provider<Context> contextProvider,
      Provider<PurchasesUpdatedListener> listenerProvider) {
    this.contextProvider = contextProvider;
    this.listenerProvider = listenerProvider;
  }

  @Override
  public BillingClient get() {
    // Both providers are read on every call, so each get() asks BillingModule to build a new
    // client; sharing one instance depends on how this factory is wrapped, as BillingComponentImpl
    // does with DoubleCheck.
    return provideBillingClient(contextProvider.get(), listenerProvider.get());
  }

  public static BillingClientProvider create(Provider<Context> contextProvider,
      Provider<PurchasesUpdatedListener> listenerProvider) {
    return new BillingClientProvider(contextProvider, listenerProvider);
  }

  public static BillingClient provideBillingClient(Context context,
      PurchasesUpdatedListener purchasesUpdatedListener) {
    return Preconditions.checkProvidesNotNull(BillingModule.Companion.createBillingClient(context, purchasesUpdatedListener));
  }
}

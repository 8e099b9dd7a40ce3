/*
 * Holds the companion object that constructs the billing client and the preferences file used by
 * the billing graph; BillingClientProvider and PreferencesProvider call into its single INSTANCE.
 */
package app.billing2;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PurchasesUpdatedListener;
import kotlin.jvm.internal.Intrinsics;

public interface BillingModule {

    Provides Companion = Provides.INSTANCE;

    final class Provides {

        static final Provides INSTANCE = new Provides();

        private Provides() {}

        public final BillingClient createBillingClient(
                Context context,
                PurchasesUpdatedListener purchasesUpdatedListener) {
            // A null argument fails fast here with an exception naming the parameter, before the
            // Play Billing builder is touched.
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(purchasesUpdatedListener, "purchasesUpdatedListener");

            // The listener set here receives purchase updates from the client, and
            // enablePendingPurchases lets the client accept purchases that complete later.
            BillingClient build =
                    BillingClient.newBuilder(context)
                            .setListener(purchasesUpdatedListener).enablePendingPurchases().build();
            Intrinsics.checkNotNullExpressionValue(
                    build,
                    "newBuilder(context)\n                .setListener(purchasesUpdatedListener)\n                .enablePendingPurchases()\n                .build()"
            );
            return build;
        }


        public final SharedPreferences providePreferences(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // MODE_PRIVATE limits the file to this app, and each call with the same name refers to
            // the same stored file, so LocalStore data outlives any one build of the graph.
            SharedPreferences sharedPreferences = context.getSharedPreferences(
                    "panorama_prefs",
                    Context.MODE_PRIVATE
            );
            Intrinsics.checkNotNullExpressionValue(
                    sharedPreferences,
                    "context.getSharedPreferences(\"panorama_prefs\", Context.MODE_PRIVATE)"
            );
            return sharedPreferences;
        }
    }
}

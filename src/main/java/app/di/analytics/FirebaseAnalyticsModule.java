/*
 * Singleton Holder, exposed as INSTANCE, that turns a Context into FirebaseAnalytics through
 * FirebaseAnalytics.getInstance; FirebaseAnalyticsProvider calls it on each get.
 */
package app.di.analytics;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.internal.Intrinsics;

public interface FirebaseAnalyticsModule {

    final class Holder {

        static final Holder INSTANCE = new Holder();

        private Holder() {
        }

        public final FirebaseAnalytics provideFirebaseAnalytics(Context context) {
            // A null context throws here, naming the context parameter, before Firebase is called.
            Intrinsics.checkNotNullParameter(
                    context,
                    "context"
            );
            return FirebaseAnalytics.getInstance(context);
        }
    }

    Holder INSTANCE = Holder.INSTANCE;
}

/*
 * Logs an analytics event to Firebase. logEvent lets the caller's block fill a fresh Bundle, then
 * hands that Bundle to FirebaseAnalytics under the event name, so the builder lives for that one
 * call only.
 */
package app.analytics2;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import analytics2.Analytics;
import analytics2.EventBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * {@link Analytics} over Firebase Analytics: the block's parameters become the event's bundle.
 */
public final class FirebaseAnalyticsWrapper implements Analytics {

    private final FirebaseAnalytics firebaseAnalytics;

    public FirebaseAnalyticsWrapper(FirebaseAnalytics firebaseAnalytics) {
        this.firebaseAnalytics = firebaseAnalytics;
    }

    @Override
    public void logEvent(String name, Function1<? super EventBuilder, Unit> block) {
        BundleBuilder builder = new BundleBuilder();
        block.invoke(builder);
        firebaseAnalytics.logEvent(name, builder.params);
    }

    private static final class BundleBuilder implements EventBuilder {

        final Bundle params = new Bundle();

        @Override
        public void addParam(String name, Object value) {
            // Every value is stored as text, so a number 3 is sent as "3" and a null value as
            // "null".
            params.putString(name, String.valueOf(value));
        }

        @Override
        public String toYesNo(boolean value) {
            return EventBuilder.DefaultImpls.toYesNo(this, value);
        }
    }
}

/*
 * Supplies the Amplitude SDK's default client through a singleton Holder, exposed as the interface
 * constant INSTANCE. AmplitudeClientProvider calls it on each get, so every caller receives
 * whatever Amplitude.getInstance returns.
 */
package app.di.analytics;

import com.amplitude.api.Amplitude;
import com.amplitude.api.AmplitudeClient;

import kotlin.jvm.internal.Intrinsics;

public interface AnalyticsModule {

    final class Holder {

        public final AmplitudeClient provideAmplitudeClient() {

            AmplitudeClient instance = Amplitude.getInstance();
            // Throws if Amplitude.getInstance() returns null, naming the getInstance() expression in the error.
            Intrinsics.checkNotNullExpressionValue(
                    instance,
                    "getInstance()"
            );
            return instance;
        }

        static final Holder INSTANCE = new Holder();

        private Holder() {
        }
    }

    Holder INSTANCE = Holder.INSTANCE;
}

package app.di.analytics;

import com.amplitude.api.Amplitude;
import com.amplitude.api.AmplitudeClient;

import kotlin.jvm.internal.Intrinsics;

public interface AnalyticsModule {

    final class AppHolder {

        public final AmplitudeClient provideFirebaseApp() {

            AmplitudeClient instance = Amplitude.getInstance();
            // Throws if Amplitude.getInstance() returns null, naming the getInstance() expression in the error.
            Intrinsics.checkNotNullExpressionValue(
                    instance,
                    "getInstance()"
            );
            return instance;
        }

        static final AppHolder INSTANCE = new AppHolder();

        private AppHolder() {
        }
    }

    /**
     * One shared holder; the private constructor leaves INSTANCE as the only way in.
     */
    AppHolder INSTANCE = AppHolder.INSTANCE;
}

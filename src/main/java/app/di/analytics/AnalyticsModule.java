package app.di.analytics;

import app.collections.Checks;

public interface AnalyticsModule {

    final class AppHolder {

        public final l1.f_2 provideFirebaseApp() {

            l1.f_2 instance = l1.a_2.a();
            // Throws if l1.a_2.a() returns null, naming the getInstance() expression in the error.
            Checks.checkNotNullExpressionValue(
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

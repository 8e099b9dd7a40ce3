/*
 * Dependency-injection factory for AboutAnalytics. Each get call takes an Analytics from the
 * provider and builds a new AboutAnalytics. The static create and newInstance methods build the
 * factory or the object directly.
 */
package about;

import analytics2.Analytics;
import di.support.Factory;
import javax.inject.Provider;

public final class AboutAnalyticsFactory implements Factory<AboutAnalytics> {

    private final Provider<Analytics> provider;

    public AboutAnalyticsFactory(Provider<Analytics> provider) {
        this.provider = provider;
    }

    public static AboutAnalyticsFactory create(Provider<Analytics> provider) {
        return new AboutAnalyticsFactory(provider);
    }

    public static AboutAnalytics newInstance(Analytics analytics) {
        return new AboutAnalytics(analytics);
    }

    @Override
    public AboutAnalytics get() {
        return newInstance(provider.get());
    }
}

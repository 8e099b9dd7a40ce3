/*
 * Dependency-injection factory that builds a new EditorAnalytics on each get call, using the
 * Analytics that the Provider supplies at that moment.
 */
package app.noteeditor;

import analytics2.Analytics;
import di.support.Factory;
import javax.inject.Provider;

public final class EditorAnalyticsFactory implements Factory<EditorAnalytics> {
    private final Provider<Analytics> analyticsProvider;

    public EditorAnalyticsFactory(Provider<Analytics> analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }

    public static EditorAnalyticsFactory create(Provider<Analytics> analyticsProvider) {
        return new EditorAnalyticsFactory(analyticsProvider);
    }

    /**
     * Lets callers build the object directly from an Analytics, without going through a provider.
     */
    public static EditorAnalytics newInstance(Analytics analytics) {
        return new EditorAnalytics(analytics);
    }

    @Override
    public EditorAnalytics get() {
        return newInstance(this.analyticsProvider.get());
    }
}

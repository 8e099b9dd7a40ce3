package app.noteeditor;

import analytics2.Analytics;
import di.support.Factory;
import javax.inject.Provider;

/**
 * get() asks the provider for an Analytics each time. newInstance builds directly from a given
 * Analytics.
 */
public final class EditorAnalyticsFactory implements Factory<EditorAnalytics> {
    private final Provider<Analytics> provider;

    public EditorAnalyticsFactory(Provider<Analytics> provider2) {
        this.provider = provider2;
    }

    public static EditorAnalyticsFactory create(Provider<Analytics> provider) {
        return new EditorAnalyticsFactory(provider);
    }

    public static EditorAnalytics newInstance(Analytics analytics) {
        return new EditorAnalytics(analytics);
    }

    @Override
    public EditorAnalytics get() {
        return newInstance(this.provider.get());
    }
}

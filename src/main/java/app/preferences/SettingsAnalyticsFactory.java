/*
 * Builds SettingsAnalytics from a Provider of Analytics. get() asks the provider on every call and
 * passes the result to newInstance, so each call yields a new object.
 */
package app.preferences;

import analytics2.Analytics;
import di.support.Factory;
import javax.inject.Provider;

public final class SettingsAnalyticsFactory implements Factory<SettingsAnalytics> {
  private final Provider<Analytics> analyticsProvider;

  public SettingsAnalyticsFactory(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public SettingsAnalytics get() {
    return newInstance(analyticsProvider.get());
  }

  public static SettingsAnalyticsFactory create(Provider<Analytics> analyticsProvider) {
    return new SettingsAnalyticsFactory(analyticsProvider);
  }

  public static SettingsAnalytics newInstance(Analytics analytics) {
    return new SettingsAnalytics(analytics);
  }
}

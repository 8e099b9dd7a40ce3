package app.analytics;

import android.os.Bundle;

import app.analytics.a_2;

/** Logs analytics events through the provided connector with the "clx" origin. */
public class AnalyticsEventLogger implements a_2 {
  private final x3.a_2 analytics;

  public AnalyticsEventLogger(x3.a_2 analytics) {
    this.analytics = analytics;
  }

  /**
   * Logs an analytics event through the provided connector.
   *
   * @param eventName name of the event
   * @param bundle params
   */
  @Override
  public void a(String eventName, Bundle bundle) {
    // eventName and bundle are passed through here without checks or changes; only the origin is
    // fixed.
    analytics.Y("clx", eventName, bundle);
  }
}

/*
 * Gives access to a non-null Analytics instance.
 */
package analytics;

import androidx.annotation.NonNull;

import analytics2.Analytics;

public interface AnalyticsProvider {

    @NonNull
    Analytics getAnalytics();
}

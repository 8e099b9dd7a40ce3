/*
 * Component that exposes Analytics through AnalyticsProvider and is built by a Factory from the
 * app environment and a billing provider.
 */
package app.di.analytics;

import app.alarm.api.AppEnvironment;
import app.billing.api.BillingProvider;

public interface AnalyticsComponent extends analytics.AnalyticsProvider {

    interface Factory {

        AnalyticsComponent create(
                AppEnvironment appEnvironment,
                BillingProvider billingProvider
        );
    }
}

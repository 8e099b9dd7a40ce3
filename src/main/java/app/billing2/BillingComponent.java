/*
 * Exposes the billing objects declared by BillingProvider, plus a Factory that builds them from an
 * AppEnvironment.
 */
package app.billing2;

import app.alarm.api.AppEnvironment;
import app.billing.api.BillingProvider;

public interface BillingComponent extends BillingProvider {

    interface Factory {

        BillingComponent create(AppEnvironment component);
    }
}

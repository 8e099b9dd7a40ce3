package app.billing.api;

import app.billing.BillingCallbacks;
import app.billing.BillingManager;
import app.billing.BillingState;

/**
 * The billing API as the analytics, home and settings components read it: the PRO flag, the PRO
 * state and the purchase calls.
 */
public interface BillingProvider {

    BillingCallbacks getBillingCallbacks();

    BillingState getBillingState();

    BillingManager getBillingManager();
}

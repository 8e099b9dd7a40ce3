package app.billing.api;

import app.billing.BillingCallbacks;
import app.billing.BillingState;

/**
 * The billing API as the analytics and home components read it: the PRO flag and the PRO state.
 */
public interface BillingProvider {

    BillingCallbacks getBillingCallbacks();

    BillingState getBillingState();
}

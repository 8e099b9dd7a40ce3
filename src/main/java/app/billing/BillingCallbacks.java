/*
 * Declares a connected flag that implementers both store and report back.
 */
package app.billing;

public interface BillingCallbacks {
    void setConnected(boolean connected);

    boolean isConnected();
}

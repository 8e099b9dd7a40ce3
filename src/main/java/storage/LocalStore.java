package storage;

import android.content.SharedPreferences;

import app.billing.BillingCallbacks;

/**
 * The stored PRO flag: set when a purchase of the PRO version is seen, read by every PRO check.
 */
public final class LocalStore implements BillingCallbacks {
    private static final String KEY_PRO_VERSION = "key_pro_version";

    private final SharedPreferences preferences;

    public LocalStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public void setConnected(boolean connected) {
        preferences.edit().putBoolean(KEY_PRO_VERSION, connected).apply();
    }

    @Override
    public boolean isConnected() {
        return preferences.getBoolean(KEY_PRO_VERSION, false);
    }
}

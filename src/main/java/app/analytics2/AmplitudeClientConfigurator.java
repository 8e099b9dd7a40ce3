package app.analytics2;

import android.content.Context;

import com.amplitude.api.AmplitudeClient;
import com.nordedor.panorama.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.billing.BillingCallbacks;

/**
 * Hands out the Amplitude client, initialised with the application context and the API key on
 * first use, and carrying the current PRO flag as the "Has Pro version" user property.
 */
public final class AmplitudeClientConfigurator {

    private final AmplitudeClient client;
    private final BillingCallbacks billingCallbacks;
    private final Context context;
    private boolean initialized;

    public AmplitudeClientConfigurator(AmplitudeClient client, BillingCallbacks billingCallbacks, Context context) {
        this.client = client;
        this.billingCallbacks = billingCallbacks;
        this.context = context;
    }

    public synchronized AmplitudeClient getClient() {
        if (!initialized) {
            client.initialize(context, context.getString(R.string.amplitude_api_key));
            initialized = true;
        }
        JSONObject userProperties = new JSONObject();
        try {
            userProperties.put("Has Pro version", billingCallbacks.isConnected() ? "Yes" : "No");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        client.setUserProperties(userProperties);
        return client;
    }
}

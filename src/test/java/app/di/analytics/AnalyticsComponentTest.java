/*
 * Builds the analytics component from hand-made environment and billing stubs whose billing
 * callbacks report connected. It then logs one rate-dialog result through HomeAnalytics and checks
 * the single event the Amplitude client recorded: its type, its answer, and the pro flag both as
 * an event property and as a user property.
 */
package app.di.analytics;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.amplitude.api.Amplitude;
import com.amplitude.api.AmplitudeClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.alarm.api.AppEnvironment;
import app.alarm.api.DateHelper;
import app.billing.BillingCallbacks;
import app.billing.BillingState;
import app.billing.api.BillingProvider;
import home.HomeAnalytics;
import home.RateDialogResult;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsComponentTest {

    @Test
    public void screenEventReachesTheAmplitudeClientWithItsParamsAndTheProFlag() throws Exception {
        // Only the context is real; the other getters of these stubs return null.
        AppEnvironment environment = new AppEnvironment() {
            @Override
            public Context getContext() {
                return RuntimeEnvironment.getApplication();
            }

            @Override
            public DateHelper getDateHelper() {
                return null;
            }
        };
        // isConnected returning true is the pro state that ends up in the user property.
        BillingCallbacks pro = new BillingCallbacks() {
            @Override
            public void setConnected(boolean connected) {
            }

            @Override
            public boolean isConnected() {
                return true;
            }
        };
        BillingProvider billing = new BillingProvider() {
            @Override
            public BillingCallbacks getBillingCallbacks() {
                return pro;
            }

            @Override
            public BillingState getBillingState() {
                return null;
            }

            @Override
            public app.billing.BillingManager getBillingManager() {
                return null;
            }
        };
        AnalyticsComponent component = AnalyticsComponentImpl.factory().create(environment, billing);
        // Counting the events first lets the test find its own event as the one appended at that
        // index, whatever was logged before.
        int before = Amplitude.getInstance().getLoggedEvents().size();

        new HomeAnalytics(component.getAnalytics()).logRateDialogResult(RateDialogResult.LATER, false);

        List<AmplitudeClient.Event> events = Amplitude.getInstance().getLoggedEvents();
        assertEquals(before + 1, events.size());
        AmplitudeClient.Event event = events.get(before);
        assertEquals("Application - Rate dialog", event.eventType);
        assertEquals("Later", event.eventProperties.getString("Answer"));
        // The event property is No, matching the false passed with the result, while the user
        // property is Yes, matching isConnected.
        assertEquals("No", event.eventProperties.getString("Has Pro version"));
        assertEquals("Yes", event.userProperties.getString("Has Pro version"));
    }
}

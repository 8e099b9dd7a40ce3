/*
 * Robolectric tests that reach About through the dashboard menu and Settings. They check the
 * version text before and after the stored PRO flag is set. They also check that each social
 * button starts a view intent for its own host and that the navigation button returns to Settings.
 */
package about;

import static app.preferences.SettingsTest.api;
import static app.preferences.SettingsTest.clickNavigation;
import static app.preferences.SettingsTest.openSettings;
import static app.preferences.SettingsTest.shown;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nordedor.panorama.R;
import com.nordedor.panorama.presentation.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.billing.api.BillingProvider;

/** About as a user reaches it: dashboard menu, Settings, the About row. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class AboutTest {

    private static HomeActivity open() {
        HomeActivity home = openSettings();
        RecyclerView rows = home.findViewById(R.id.recycler_view);
        // Clicks the last row of the Settings list, which these tests treat as the About row;
        // idling the main looper lets the navigation finish before the views are read.
        rows.findViewHolderForAdapterPosition(rows.getAdapter().getItemCount() - 1).itemView.performClick();
        ShadowLooper.idleMainLooper();
        return home;
    }

    @Test
    public void showsTheVersionWithPROOnlyOnceTheFlagIsSet() {
        assertEquals("ver. 1.0", ((TextView) open().findViewById(R.id.version_text)).getText().toString());

        // Sets the flag through the billing callbacks from the app's registry; open then runs
        // again, so a fresh About screen reads the new flag.
        api(BillingProvider.class).getBillingCallbacks().setConnected(true);
        assertEquals("ver. 1.0 PRO", ((TextView) open().findViewById(R.id.version_text)).getText().toString());
    }

    @Test
    public void eachSocialButtonOpensItsLinkAndCloseGoesBack() {
        HomeActivity home = open();
        // buttons and hosts are parallel arrays: index i pairs a button with the host its intent
        // must carry.
        int[] buttons = {R.id.facebook_button, R.id.twitter_button, R.id.telegram_button, R.id.vk_button};
        String[] hosts = {"www.facebook.com", "twitter.com", "t.me", "vk.com"};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            // Robolectric removes the intent it returns, so each round sees only its own button's
            // intent.
            Intent intent = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(hosts[i], intent.getData().getHost());
        }

        clickNavigation(home);
        assertEquals("SettingsFragment", shown(home).getClass().getSimpleName());
    }
}

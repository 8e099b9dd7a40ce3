package about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.nordedor.panorama.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.billing.api.BillingProvider;
import app.preferences.ScreenHost;
import app.runner.RunnerProvider;
import kotlin.jvm.internal.Reflection;

@RunWith(RobolectricTestRunner.class)
@Config(application = ScreenHost.App.class)
public class AboutTest {

    private static ScreenHost open() {
        ScreenHost.fragment = AboutFragmentFactory.newInstance();
        ScreenHost host = Robolectric.buildActivity(ScreenHost.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    @Test
    public void showsTheVersionWithPROOnlyOnceTheFlagIsSet() throws Exception {
        String version = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), 0).versionName;
        assertEquals("ver. " + version, ((TextView) open().findViewById(R.id.version_text)).getText().toString());

        ((BillingProvider) ((RunnerProvider) RuntimeEnvironment.getApplication()).getRunner()
                .run(Reflection.getOrCreateKotlinClass(BillingProvider.class))).getBillingCallbacks().setConnected(true);
        assertEquals("ver. " + version + " PRO", ((TextView) open().findViewById(R.id.version_text)).getText().toString());
    }

    @Test
    public void eachSocialButtonOpensItsLink() {
        ScreenHost host = open();
        int[] buttons = {R.id.facebook_button, R.id.twitter_button, R.id.telegram_button, R.id.vk_button};
        String[] hosts = {"www.facebook.com", "twitter.com", "t.me", "vk.com"};
        for (int i = 0; i < buttons.length; i++) {
            host.findViewById(buttons[i]).performClick();
            Intent intent = shadowOf(host).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(hosts[i], intent.getData().getHost());
        }
    }

    @Test
    public void closeGoesBack() {
        ScreenHost host = open();
        Toolbar toolbar = host.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }

        assertTrue(host.isFinishing());
    }
}

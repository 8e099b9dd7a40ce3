/*
 * Starts the home activity through its full setup and checks two things: the application object is
 * the app's own class, and the home container holds the fragment that the first screen creates.
 */
package com.nordedor.panorama.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.fragment.app.Fragment;
import com.nordedor.panorama.App;
import com.nordedor.panorama.R;
import home.DashboardScreen;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    @Test
    public void appStartsToTheHomeScreenWithTheFirstScreenInItsContainer() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.homeContainer);
        // Only the classes are compared, because `createFragment()` returns a new instance that is
        // never the same object as the one shown.
        assertEquals(new DashboardScreen().createFragment().getClass(), shown.getClass());
        // Runs the rest of the lifecycle so that the activity is torn down at the end of the test.
        controller.pause().stop().destroy();
    }
}

/*
 * Screen that gets its fragment from DashboardFragments.createFragment on each createFragment
 * call.
 */
package home;

import androidx.fragment.app.Fragment;
import app.dashboard.DashboardFragments;
import screens.FragmentScreen;

public final class DashboardScreen extends FragmentScreen {
	@Override
	public Fragment createFragment() {
		return DashboardFragments.createFragment();
	}
}

package app.dashboard;

import androidx.fragment.app.Fragment;

public final class DashboardFragments {

    /**
     * The dashboard entry point is DashboardFragment, and each call returns a new instance.
     */
    public static final Fragment createFragment() {
        return new DashboardFragment();
    }
}

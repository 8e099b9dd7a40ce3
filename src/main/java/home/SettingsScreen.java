package home;

import androidx.fragment.app.Fragment;
import app.preferences.SettingsFragments;
import screens.FragmentScreen;

/**
 * HomeNavigator queues this on openSettings. It opens the fragment from SettingsFragments.
 */
final class SettingsScreen extends FragmentScreen {
    @Override
    public Fragment createFragment() {
        return SettingsFragments.createFragment();
    }
}

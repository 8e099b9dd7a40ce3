package home;

import about.AboutFragmentFactory;
import androidx.fragment.app.Fragment;
import screens.FragmentScreen;

/**
 * HomeNavigator queues this on openAbout. It opens the fragment from AboutFragmentFactory.
 */
final class AboutScreen extends FragmentScreen {
    @Override
    public Fragment createFragment() {
        return AboutFragmentFactory.newInstance();
    }
}

package home;

import androidx.fragment.app.Fragment;
import app.archive.ArchiveFragmentFactory;
import screens.FragmentScreen;

/**
 * HomeNavigator queues this on openHistory. It opens the fragment from ArchiveFragmentFactory.
 */
final class HistoryScreen extends FragmentScreen {
    @Override
    public Fragment createFragment() {
        return ArchiveFragmentFactory.newInstance();
    }
}

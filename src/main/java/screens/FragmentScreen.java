package screens;

import androidx.fragment.app.Fragment;

import app.navigation.cicerone.Tagged;

/**
 * A screen shown as a fragment; the navigator asks it for a new fragment each time it opens.
 */
public abstract class FragmentScreen extends Tagged {

    public abstract Fragment createFragment();
}

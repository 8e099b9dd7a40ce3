package app.navigation.api;

import androidx.fragment.app.FragmentActivity;

import app.navigation.support.ScreenNavigator;

public interface TransitionFactory {
    /**
     * Builds a navigator that places screens into the given container view id of the activity.
     */
    ScreenNavigator createTransition(FragmentActivity mainActivity, int container);
}

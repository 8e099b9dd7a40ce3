/*
 * Creates a ScreenNavigator for the given activity and container id.
 */
package app.navigation.api;

import androidx.fragment.app.FragmentActivity;

import app.navigation.support.ScreenNavigator;

public interface NavigatorFactory {
    ScreenNavigator createNavigator(FragmentActivity activity, int containerId);
}

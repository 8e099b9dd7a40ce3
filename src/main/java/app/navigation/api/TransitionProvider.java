package app.navigation.api;

import app.navigation.cicerone.CommandSink;
import app.navigation.cicerone.Router;

/**
 * Supplies the factory, the transition set and the animator that navigation uses.
 */
public interface TransitionProvider {

    NavigatorFactory getTransitionFactory();

    Router getTransitionSet();

    CommandSink getTransitionAnimator();

}

package app.navigation.api;

import app.navigation.cicerone.CommandSink;
import app.navigation.cicerone.Router;

/**
 * Supplies the factory, the router and the navigator holder that navigation uses.
 */
public interface NavigationProvider {

    NavigatorFactory getNavigatorFactory();

    Router getRouter();

    CommandSink getNavigatorHolder();

}

package home;

import app.navigation.api.NavigatorFactory;
import app.navigation.cicerone.CommandSink;
import com.nordedor.panorama.presentation.HomeActivity;

import java.util.Map;

public final class HomeActivityInjector {
    /**
     * Each method only assigns one activity field, the one its name and parameter type point to.
     */
    public static void injectDependencies(HomeActivity homeActivity, Map<Class<Object>, Object> dependencies) {
        homeActivity.dependencies = dependencies;
    }

    public static void injectNavigatorFactory(HomeActivity homeActivity, NavigatorFactory navigatorFactory) {
        homeActivity.navigatorFactory = navigatorFactory;
    }

    public static void injectNavigatorHolder(HomeActivity homeActivity, CommandSink commandSink) {
        homeActivity.navigatorHolder = commandSink;
    }
}

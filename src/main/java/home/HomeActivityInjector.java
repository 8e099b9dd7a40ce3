package home;

import app.navigation.api.NavigatorFactory;
import app.navigation.cicerone.CommandSink;
import com.nordedor.panorama.presentation.HomeActivity;

import java.util.Map;

public final class HomeActivityInjector {
    /**
     * Each method only assigns one activity field. The field chosen matches the parameter type,
     * not the method name.
     */
    public static void injectFactories(HomeActivity homeActivity, Map<Class<Object>, Object> map) {
        homeActivity.dependencies = map;
    }

    public static void injectRatingHelper(HomeActivity homeActivity, NavigatorFactory navigatorFactory) {
        homeActivity.navigatorFactory = navigatorFactory;
    }

    public static void injectRouter(HomeActivity homeActivity, CommandSink commandSink) {
        homeActivity.navigatorHolder = commandSink;
    }
}

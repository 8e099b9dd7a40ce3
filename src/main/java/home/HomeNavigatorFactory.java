/*
 * Factory that wraps a Router provider. Each get takes a Router from the provider and hands it to
 * provideNavigator, which builds a new HomeNavigator, so separate calls yield separate navigators.
 */
package home;

import app.navigation.cicerone.Router;
import di.support.Factory;
import javax.inject.Provider;

public final class HomeNavigatorFactory implements Factory<HomeNavigator> {
	private final Provider<Router> routerProvider;

	public HomeNavigatorFactory(Provider<Router> routerProvider) {
		this.routerProvider = routerProvider;
	}

	public static HomeNavigatorFactory create(Provider<Router> routerProvider) {
		return new HomeNavigatorFactory(routerProvider);
	}

	@Override
	public HomeNavigator get() {
		return provideNavigator(this.routerProvider.get());
	}

	public static HomeNavigator provideNavigator(Router router) {
		return new HomeNavigator(router);
	}
}

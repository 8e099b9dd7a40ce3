package home;

import app.navigation.cicerone.ViewCommands;
import di.support.Factory;
import javax.inject.Provider;

public final class HomeNavigatorFactory implements Factory<HomeNavigator> {
	private final Provider<ViewCommands> routerProvider;

	public HomeNavigatorFactory(Provider<ViewCommands> routerProvider) {
		this.routerProvider = routerProvider;
	}

	public static HomeNavigatorFactory create(Provider<ViewCommands> routerProvider) {
		return new HomeNavigatorFactory(routerProvider);
	}

	@Override
	public HomeNavigator get() {
		// Builds a new HomeNavigator on every get and fetches the router from the provider each
		// time.
		return provideNavigator((ViewCommands) this.routerProvider.get());
	}

	public static HomeNavigator provideNavigator(ViewCommands router) {
		return new HomeNavigator(router);
	}
}

/*
 * Wires the navigation graph: initialize builds one Cicerone provider and derives the router and
 * command sink providers from it, while the navigator factory provider stands alone. Each of the
 * four providers is wrapped in DoubleCheck.provider, and the three getters only call get() on
 * three of them. The builder takes no inputs, so construction cannot fail on missing arguments.
 */
package app.navigation;

import app.navigation.api.NavigatorFactory;

import javax.inject.Provider;

import di.support.DoubleCheck;

import app.navigation.cicerone.Cicerone;
import app.navigation.cicerone.CommandSink;
import app.navigation.cicerone.Router;

public final class NavigationComponentImpl implements NavigationComponent {
  private Provider<Cicerone<Router>> ciceroneProvider;

  private Provider<Router> routerProvider;

  private Provider<CommandSink> navigatorHolderProvider;

  private Provider<NavigatorFactory> navigatorFactoryProvider;

  private NavigationComponentImpl() {

    initialize();
  }

  public static NavigationComponent.Builder builder() {
    return new Factory();
  }

  private void initialize() {
    // Must be assigned first because the next two lines pass this field into RouterProvider and
    // NavigatorHolderProvider; moving it later would hand them null.
    this.ciceroneProvider = DoubleCheck.provider(CiceroneProvider.create());
    this.routerProvider = DoubleCheck.provider(RouterProvider.create(ciceroneProvider));
    this.navigatorHolderProvider =
        DoubleCheck.provider(NavigatorHolderProvider.create(ciceroneProvider));
    this.navigatorFactoryProvider = DoubleCheck.provider(NavigatorFactoryProvider.create());
  }

  @Override
  public Router getRouter() {
    return routerProvider.get();
  }

  @Override
  public NavigatorFactory getNavigatorFactory() {
    return navigatorFactoryProvider.get();
  }

  @Override
  public CommandSink getNavigatorHolder() {
    return navigatorHolderProvider.get();
  }

  private static final class Factory implements NavigationComponent.Builder {
    @Override
    public NavigationComponent build() {
      return new NavigationComponentImpl();
    }
  }
}

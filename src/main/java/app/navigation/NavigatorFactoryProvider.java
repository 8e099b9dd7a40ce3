/*
 * Supplies the NavigatorFactory by delegating to NavigationModule.INSTANCE.provideNavigatorFactory
 * and checking the result with Preconditions.checkProvidesNotNull. create() returns one
 * holder-initialized instance, since the provider carries no state of its own.
 */
package app.navigation;

import app.navigation.api.NavigatorFactory;

import di.support.Factory;
import di.support.Preconditions;

public final class NavigatorFactoryProvider implements Factory<NavigatorFactory> {
  public static NavigatorFactoryProvider create() {
    return NavigatorFactoryHolder.INSTANCE;
  }

  public static NavigatorFactory provideNavigatorFactory() {
    return Preconditions.checkProvidesNotNull(NavigationModule.INSTANCE.provideNavigatorFactory());
  }

  @Override
  public NavigatorFactory get() {
    return provideNavigatorFactory();
  }

  private static final class NavigatorFactoryHolder {
    private static final NavigatorFactoryProvider INSTANCE = new NavigatorFactoryProvider();
  }
}

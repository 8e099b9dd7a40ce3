package app.navigation;

import app.navigation.api.TransitionFactory;

import di.support.Factory;
import di.support.Preconditions;

/**
 * create() returns one shared instance from the holder class. get() asks NavigationModule for a
 * new factory every time.
 */
public final class NavigatorFactoryProvider implements Factory<TransitionFactory> {
  public static NavigatorFactoryProvider create() {
    return NavigatorFactoryHolder.INSTANCE;
  }

  public static TransitionFactory provideNavigatorFactory() {
    return Preconditions.checkProvidesNotNull(NavigationModule.INSTANCE.provideNavigatorFactory());
  }

  @Override
  public TransitionFactory get() {
    return provideNavigatorFactory();
  }

  private static final class NavigatorFactoryHolder {
    private static final NavigatorFactoryProvider INSTANCE = new NavigatorFactoryProvider();
  }
}

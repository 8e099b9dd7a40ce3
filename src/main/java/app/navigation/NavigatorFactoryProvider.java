package app.navigation;

import app.navigation.api.TransitionFactory;

import di.support.d_2;
import di.support.g_2;

/**
 * create() returns one shared instance from the holder class. get() asks NavigationModule for a
 * new factory every time.
 */
public final class NavigatorFactoryProvider implements d_2<TransitionFactory> {
  public static NavigatorFactoryProvider create() {
    return NavigatorFactoryHolder.INSTANCE;
  }

  public static TransitionFactory provideNavigatorFactory() {
    return g_2.d(NavigationModule.INSTANCE.provideNavigatorFactory());
  }

  @Override
  public TransitionFactory get() {
    return provideNavigatorFactory();
  }

  private static final class NavigatorFactoryHolder {
    private static final NavigatorFactoryProvider INSTANCE = new NavigatorFactoryProvider();
  }
}

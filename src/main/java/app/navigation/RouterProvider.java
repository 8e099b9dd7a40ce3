package app.navigation;

import javax.inject.Provider;

import di.support.Factory;
import di.support.Preconditions;

import app.navigation.cicerone.Cicerone;
import app.navigation.cicerone.ViewCommands;

/**
 * Each get() reads ciceroneProvider again, so the router comes from whichever cicerone that
 * provider yields.
 */
public final class RouterProvider implements Factory<ViewCommands> {
  private final Provider<Cicerone<ViewCommands>> ciceroneProvider;

  public RouterProvider(Provider<Cicerone<ViewCommands>> ciceroneProvider) {
    this.ciceroneProvider = ciceroneProvider;
  }

  @Override
  public ViewCommands get() {
    return provideRouter(ciceroneProvider.get());
  }

  public static RouterProvider create(Provider<Cicerone<ViewCommands>> ciceroneProvider) {
    return new RouterProvider(ciceroneProvider);
  }

  /**
   * A static path for callers that already have a cicerone.
   */
  public static ViewCommands provideRouter(Cicerone<ViewCommands> cicerone) {
    return Preconditions.checkProvidesNotNull(NavigationModule.INSTANCE.provideRouter(cicerone));
  }
}

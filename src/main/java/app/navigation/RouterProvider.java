package app.navigation;

import ja.a_2;

import di.support.d_2;
import di.support.g_2;

import app.navigation.cicerone.b_2;
import app.navigation.cicerone.f_2;

/**
 * Each get() reads ciceroneProvider again, so the router comes from whichever cicerone that
 * provider yields.
 */
public final class RouterProvider implements d_2<f_2> {
  private final a_2<b_2<f_2>> ciceroneProvider;

  public RouterProvider(a_2<b_2<f_2>> ciceroneProvider) {
    this.ciceroneProvider = ciceroneProvider;
  }

  @Override
  public f_2 get() {
    return provideRouter(ciceroneProvider.get());
  }

  public static RouterProvider create(a_2<b_2<f_2>> ciceroneProvider) {
    return new RouterProvider(ciceroneProvider);
  }

  /**
   * A static path for callers that already have a cicerone.
   */
  public static f_2 provideRouter(b_2<f_2> cicerone) {
    return g_2.d(NavigationModule.INSTANCE.provideRouter(cicerone));
  }
}

package app.navigation;

import ja.a_2;

import di.support.d_2;
import di.support.g_2;

import app.navigation.cicerone.b_2;
import app.navigation.cicerone.e_2;
import app.navigation.cicerone.f_2;

/**
 * Each get() reads ciceroneProvider again, so the holder comes from whichever cicerone that
 * provider yields.
 */
public final class NavigatorHolderProvider implements d_2<e_2> {
  private final a_2<b_2<f_2>> ciceroneProvider;

  public NavigatorHolderProvider(a_2<b_2<f_2>> ciceroneProvider) {
    this.ciceroneProvider = ciceroneProvider;
  }

  @Override
  public e_2 get() {
    return provideNavigatorHolder(ciceroneProvider.get());
  }

  public static NavigatorHolderProvider create(a_2<b_2<f_2>> ciceroneProvider) {
    return new NavigatorHolderProvider(ciceroneProvider);
  }

  /**
   * A static path for callers that already have a cicerone.
   */
  public static e_2 provideNavigatorHolder(b_2<f_2> cicerone) {
    return g_2.d(
        NavigationModule.INSTANCE.provideNavigatorHolder(cicerone));
  }
}

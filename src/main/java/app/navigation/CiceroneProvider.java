package app.navigation;

import di.support.d_2;
import di.support.g_2;

import app.navigation.cicerone.b_2;
import app.navigation.cicerone.f_2;

/**
 * create() returns one shared provider, built on first use of CiceroneHolder. get() still calls
 * createCicerone() on every call.
 */
public final class CiceroneProvider implements d_2<b_2<f_2>> {
  public static CiceroneProvider create() {
    return CiceroneHolder.INSTANCE;
  }

  public static b_2<f_2> provideCicerone() {
    return g_2.d(NavigationModule.INSTANCE.createCicerone());
  }

  @Override
  public b_2<f_2> get() {
    return provideCicerone();
  }

  private static final class CiceroneHolder {
    private static final CiceroneProvider INSTANCE = new CiceroneProvider();
  }
}

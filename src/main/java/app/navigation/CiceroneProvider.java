/*
 * Supplies a Cicerone<Router> by calling NavigationModule.createCicerone on every get(); create()
 * returns one shared instance of this stateless provider.
 */
package app.navigation;

import di.support.Factory;
import di.support.Preconditions;

import app.navigation.cicerone.Cicerone;
import app.navigation.cicerone.Router;

public final class CiceroneProvider implements Factory<Cicerone<Router>> {
  public static CiceroneProvider create() {
    return CiceroneHolder.INSTANCE;
  }

  public static Cicerone<Router> provideCicerone() {
    return Preconditions.checkProvidesNotNull(NavigationModule.INSTANCE.createCicerone());
  }

  @Override
  public Cicerone<Router> get() {
    return provideCicerone();
  }

  /**
   * The JVM initializes this holder on first access to INSTANCE, so the provider object is created
   * only when create() is first called.
   */
  private static final class CiceroneHolder {
    private static final CiceroneProvider INSTANCE = new CiceroneProvider();
  }
}

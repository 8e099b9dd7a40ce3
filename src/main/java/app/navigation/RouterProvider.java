/*
 * Supplies the Router: get() takes a Cicerone from ciceroneProvider and passes it to
 * provideRouter, which reads the router through NavigationModule and checks it with
 * Preconditions.checkProvidesNotNull.
 */
package app.navigation;

import javax.inject.Provider;

import di.support.Factory;
import di.support.Preconditions;

import app.navigation.cicerone.Cicerone;
import app.navigation.cicerone.Router;

public final class RouterProvider implements Factory<Router> {
  private final Provider<Cicerone<Router>> ciceroneProvider;

  public RouterProvider(Provider<Cicerone<Router>> ciceroneProvider) {
    this.ciceroneProvider = ciceroneProvider;
  }

  @Override
  public Router get() {
    // The Cicerone is taken from the injected provider on every call, so that provider decides
    // whether successive routers come from the same Cicerone.
    return provideRouter(ciceroneProvider.get());
  }

  public static RouterProvider create(Provider<Cicerone<Router>> ciceroneProvider) {
    return new RouterProvider(ciceroneProvider);
  }

  public static Router provideRouter(Cicerone<Router> cicerone) {
    return Preconditions.checkProvidesNotNull(NavigationModule.INSTANCE.provideRouter(cicerone));
  }
}

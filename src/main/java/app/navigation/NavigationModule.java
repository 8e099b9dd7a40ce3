/*
 * Holds the navigation factory methods as a singleton reached through INSTANCE. createCicerone
 * makes the Cicerone, provideRouter and provideNavigatorHolder read the router and command sink
 * out of a given Cicerone, and provideNavigatorFactory returns a FragmentNavigatorFactory. Kotlin
 * Intrinsics checks make a null argument or result fail right away.
 */
package app.navigation;

import app.navigation.api.NavigatorFactory;

import app.navigation.cicerone.Cicerone;
import app.navigation.cicerone.CommandSink;
import app.navigation.cicerone.Router;

import kotlin.jvm.internal.Intrinsics;

public final class NavigationModule {
  public static final NavigationModule INSTANCE = new NavigationModule();

  private NavigationModule() {}

  public final Cicerone<Router> createCicerone() {
    Cicerone<Router> cicerone = Cicerone.create();
    Intrinsics.checkNotNullExpressionValue(cicerone, "create()");
    return cicerone;
  }

  public final CommandSink provideNavigatorHolder(Cicerone<Router> cicerone) {
    Intrinsics.checkNotNullParameter(cicerone, "cicerone");
    CommandSink navigatorHolder = cicerone.getCommandSink();
    Intrinsics.checkNotNullExpressionValue(navigatorHolder, "cicerone.navigatorHolder");
    return navigatorHolder;
  }

  /**
   * Creates a new FragmentNavigatorFactory on each call; no instance is kept here.
   */
  public final NavigatorFactory provideNavigatorFactory() {
    return new FragmentNavigatorFactory();
  }

  public final Router provideRouter(Cicerone<Router> cicerone) {
    Intrinsics.checkNotNullParameter(cicerone, "cicerone");
    Router router = cicerone.getRouter();
    Intrinsics.checkNotNullExpressionValue(router, "cicerone.router");
    return router;
  }
}

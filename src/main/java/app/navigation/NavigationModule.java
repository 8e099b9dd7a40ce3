package app.navigation;

import app.navigation.api.TransitionFactory;

import app.navigation.cicerone.a_2;
import app.navigation.cicerone.b_2;
import app.navigation.cicerone.e_2;
import app.navigation.cicerone.f_2;

import app.collections.k_2;

/**
 * This is a stateless singleton; the providers call it through INSTANCE.
 */
public final class NavigationModule {
  public static final NavigationModule INSTANCE = new NavigationModule();

  private NavigationModule() {}

  public final b_2<f_2> createCicerone() {
    b_2<f_2> create = b_2.a();
    k_2.d(create, "create()");
    return create;
  }

  public final e_2 provideNavigatorHolder(b_2<f_2> cicerone) {
    k_2.e(cicerone, "cicerone");
    e_2 navigatorHolder = cicerone.c();
    k_2.d(navigatorHolder, "cicerone.navigatorHolder");
    return navigatorHolder;
  }

  public final TransitionFactory provideNavigatorFactory() {
    // A new factory is returned on every call.
    return new FragmentNavigatorFactory();
  }

  public final f_2 provideRouter(b_2<f_2> cicerone) {
    k_2.e(cicerone, "cicerone");
    // cicerone.d() is typed a_2 and cast to f_2. A router of any other type fails here with
    // ClassCastException.
    a_2 router = cicerone.d();
    k_2.d(router, "cicerone.router");
    return (f_2) router;
  }
}

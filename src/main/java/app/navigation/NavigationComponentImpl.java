package app.navigation;

import app.navigation.api.TransitionFactory;

import ja.a_2;

import di.support.c_2;

import app.navigation.cicerone.b_2;
import app.navigation.cicerone.e_2;
import app.navigation.cicerone.f_2;

public final class NavigationComponentImpl implements NavigationComponent {
  private a_2<b_2<f_2>> ciceroneProvider;

  private a_2<f_2> routerProvider;

  private a_2<e_2> navigatorHolderProvider;

  private a_2<TransitionFactory> navigatorFactoryProvider;

  /**
   * This is private, so instances come only from builder().build().
   */
  private NavigationComponentImpl() {

    initialize();
  }

  public static NavigationComponent.Builder builder() {
    return new Factory();
  }

  /**
   * ciceroneProvider must be assigned first. Both routerProvider and navigatorHolderProvider are
   * built from it and would receive null otherwise.
   */
  private void initialize() {
    this.ciceroneProvider = c_2.b(CiceroneProvider.create());
    this.routerProvider = c_2.b(RouterProvider.create(ciceroneProvider));
    this.navigatorHolderProvider =
        c_2.b(NavigatorHolderProvider.create(ciceroneProvider));
    this.navigatorFactoryProvider = c_2.b(NavigatorFactoryProvider.create());
  }

  /**
   * This returns the router from routerProvider.
   */
  @Override
  public f_2 getTransitionSet() {
    return routerProvider.get();
  }

  @Override
  public TransitionFactory getTransitionFactory() {
    return navigatorFactoryProvider.get();
  }

  /**
   * This returns the navigator holder from navigatorHolderProvider.
   */
  @Override
  public e_2 getTransitionAnimator() {
    return navigatorHolderProvider.get();
  }

  private static final class Factory implements NavigationComponent.Builder {
    @Override
    public NavigationComponent build() {
      return new NavigationComponentImpl();
    }
  }
}

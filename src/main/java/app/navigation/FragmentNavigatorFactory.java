package app.navigation;

import androidx.fragment.app.FragmentActivity;

import app.navigator.FragmentNavigator;
import app.navigation.api.TransitionFactory;

import qb.b_2;

import app.collections.k_2;

/** {@link TransitionFactory} implementation for {@link FragmentNavigator} */
public final class FragmentNavigatorFactory implements TransitionFactory {
  /**
   * The constructor is package-private, so instances come from
   * NavigationModule.provideNavigatorFactory().
   */
  FragmentNavigatorFactory() {}

  @Override
  public b_2 createTransition(FragmentActivity fragmentActivity, int containerId) {
    k_2.e(fragmentActivity, "fragmentActivity");
    // A new navigator is made on every call; containerId is passed on unchecked.
    return new FragmentNavigator(fragmentActivity, containerId);
  }
}

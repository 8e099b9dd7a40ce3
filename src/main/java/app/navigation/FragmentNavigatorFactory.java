package app.navigation;

import androidx.fragment.app.FragmentActivity;

import app.navigator.FragmentNavigator;
import app.navigation.api.TransitionFactory;

import app.navigation.support.ScreenNavigator;

import kotlin.jvm.internal.Intrinsics;

/** {@link TransitionFactory} implementation for {@link FragmentNavigator} */
public final class FragmentNavigatorFactory implements TransitionFactory {
  /**
   * The constructor is package-private, so instances come from
   * NavigationModule.provideNavigatorFactory().
   */
  FragmentNavigatorFactory() {}

  @Override
  public ScreenNavigator createTransition(FragmentActivity fragmentActivity, int containerId) {
    Intrinsics.checkNotNullParameter(fragmentActivity, "fragmentActivity");
    // A new navigator is made on every call; containerId is passed on unchecked.
    return new FragmentNavigator(fragmentActivity, containerId);
  }
}

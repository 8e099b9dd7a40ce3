/*
 * Creates a FragmentNavigator for a given activity and container id, after Kotlin's parameter
 * check rejects a null activity. The package-private constructor limits construction to this
 * package, as NavigationModule.provideNavigatorFactory does.
 */
package app.navigation;

import androidx.fragment.app.FragmentActivity;

import app.navigator.FragmentNavigator;
import app.navigation.api.NavigatorFactory;

import app.navigation.support.ScreenNavigator;

import kotlin.jvm.internal.Intrinsics;

/** {@link NavigatorFactory} implementation for {@link FragmentNavigator} */
public final class FragmentNavigatorFactory implements NavigatorFactory {
  FragmentNavigatorFactory() {}

  @Override
  public ScreenNavigator createNavigator(FragmentActivity fragmentActivity, int containerId) {
    Intrinsics.checkNotNullParameter(fragmentActivity, "fragmentActivity");
    return new FragmentNavigator(fragmentActivity, containerId);
  }
}

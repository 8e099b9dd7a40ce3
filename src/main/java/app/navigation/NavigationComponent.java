/*
 * Navigation component whose Builder takes no inputs and simply returns a built component.
 */
package app.navigation;

import app.navigation.api.NavigationProvider;

public interface NavigationComponent extends NavigationProvider {
  interface Builder {
    NavigationComponent build();
  }
}

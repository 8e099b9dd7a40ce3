package app.navigation;

import app.navigation.api.TransitionProvider;

public interface NavigationComponent extends TransitionProvider {
  /**
   * build() takes no inputs, so the component creates everything it exposes itself.
   */
  interface Builder {
    NavigationComponent build();
  }
}

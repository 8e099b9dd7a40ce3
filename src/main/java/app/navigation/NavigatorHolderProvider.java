/*
 * Supplies the CommandSink: get() takes a Cicerone from ciceroneProvider and passes it to
 * provideNavigatorHolder, which reads the sink through NavigationModule and checks it with
 * Preconditions.checkProvidesNotNull.
 */
package app.navigation;

import javax.inject.Provider;

import di.support.Factory;
import di.support.Preconditions;

import app.navigation.cicerone.Cicerone;
import app.navigation.cicerone.CommandSink;
import app.navigation.cicerone.Router;

public final class NavigatorHolderProvider implements Factory<CommandSink> {
  private final Provider<Cicerone<Router>> ciceroneProvider;

  public NavigatorHolderProvider(Provider<Cicerone<Router>> ciceroneProvider) {
    this.ciceroneProvider = ciceroneProvider;
  }

  @Override
  public CommandSink get() {
    return provideNavigatorHolder(ciceroneProvider.get());
  }

  /**
   * Unlike the no-argument navigation providers, this one holds a dependency, so create() returns
   * a new instance each time.
   */
  public static NavigatorHolderProvider create(Provider<Cicerone<Router>> ciceroneProvider) {
    return new NavigatorHolderProvider(ciceroneProvider);
  }

  public static CommandSink provideNavigatorHolder(Cicerone<Router> cicerone) {
    return Preconditions.checkProvidesNotNull(
        NavigationModule.INSTANCE.provideNavigatorHolder(cicerone));
  }
}

package app.navigation;

import app.navigation.api.TransitionFactory;

import app.navigation.cicerone.CommandHost;
import app.navigation.cicerone.ViewHolder;
import app.navigation.cicerone.CommandSink;
import app.navigation.cicerone.ViewCommands;

import kotlin.jvm.internal.Intrinsics;

/**
 * This is a stateless singleton; the providers call it through INSTANCE.
 */
public final class NavigationModule {
  public static final NavigationModule INSTANCE = new NavigationModule();

  private NavigationModule() {}

  public final ViewHolder<ViewCommands> createCicerone() {
    ViewHolder<ViewCommands> create = ViewHolder.create();
    Intrinsics.checkNotNullExpressionValue(create, "create()");
    return create;
  }

  public final CommandSink provideNavigatorHolder(ViewHolder<ViewCommands> cicerone) {
    Intrinsics.checkNotNullParameter(cicerone, "cicerone");
    CommandSink navigatorHolder = cicerone.getCommandSink();
    Intrinsics.checkNotNullExpressionValue(navigatorHolder, "cicerone.navigatorHolder");
    return navigatorHolder;
  }

  public final TransitionFactory provideNavigatorFactory() {
    // A new factory is returned on every call.
    return new FragmentNavigatorFactory();
  }

  public final ViewCommands provideRouter(ViewHolder<ViewCommands> cicerone) {
    Intrinsics.checkNotNullParameter(cicerone, "cicerone");
    // cicerone.getView() is typed CommandHost and cast to ViewCommands. A router of any other type fails here with
    // ClassCastException.
    CommandHost router = cicerone.getView();
    Intrinsics.checkNotNullExpressionValue(router, "cicerone.router");
    return (ViewCommands) router;
  }
}

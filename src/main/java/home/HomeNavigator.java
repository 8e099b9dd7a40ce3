/*
 * Implements the activity's routing callbacks by forwarding each one to a single Router as a
 * navigateTo call with a newly created screen. The Router is fixed at construction, so every
 * navigation goes through that same instance.
 */
package home;

import app.callbacks.ActivityRouter;
import kotlin.jvm.internal.Intrinsics;
import app.navigation.cicerone.Router;

/**
 * Each router method queues one screen: openHistory queues HistoryScreen, openSettings queues
 * SettingsScreen, openAbout queues AboutScreen.
 */
public final class HomeNavigator implements ActivityRouter {
    private final Router router;

    public HomeNavigator(Router router) {
        Intrinsics.checkNotNullParameter(router, "router");
        this.router = router;
    }

    @Override
    public void openHistory() {
        this.router.navigateTo(new HistoryScreen());
    }

    @Override
    public void openSettings() {
        this.router.navigateTo(new SettingsScreen());
    }

    @Override
    public void openAbout() {
        this.router.navigateTo(new AboutScreen());
    }
}

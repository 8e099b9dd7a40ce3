package home;

import app.callbacks.ActivityRouter;
import kotlin.jvm.internal.Intrinsics;
import app.navigation.cicerone.Router;

/**
 * Each router method queues one screen: openHistory queues ProfileScreen, openSettings queues
 * SettingsScreen, openAbout queues SupportScreen.
 */
public final class HomeNavigator implements ActivityRouter {
    private final Router router;

    public HomeNavigator(Router router) {
        Intrinsics.checkNotNullParameter(router, "router");
        this.router = router;
    }

    @Override
    public void openHistory() {
        this.router.navigateTo(new ProfileScreen());
    }

    @Override
    public void openSettings() {
        this.router.navigateTo(new SettingsScreen());
    }

    @Override
    public void openAbout() {
        this.router.navigateTo(new SupportScreen());
    }
}

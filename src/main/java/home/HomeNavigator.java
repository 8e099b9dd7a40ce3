package home;

import app.callbacks.ActivityRouter;
import kotlin.jvm.internal.Intrinsics;
import app.navigation.cicerone.ViewCommands;

/**
 * Each router method queues one screen: openHistory queues ProfileScreen, openSettings queues
 * SettingsScreen, openAbout queues SupportScreen.
 */
public final class HomeNavigator implements ActivityRouter {
    private final ViewCommands router;

    public HomeNavigator(ViewCommands viewCommands) {
        Intrinsics.checkNotNullParameter(viewCommands, "router");
        this.router = viewCommands;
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

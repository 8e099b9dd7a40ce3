package home;

import app.callbacks.LifecycleCallbacks;
import app.collections.Checks;
import app.navigation.cicerone.ViewCommands;

/**
 * Each lifecycle callback queues one screen: start queues ProfileScreen, stop queues
 * SettingsScreen, destroy queues SupportScreen.
 */
public final class HomeNavigator implements LifecycleCallbacks {
    private final ViewCommands router;

    public HomeNavigator(ViewCommands viewCommands) {
        Checks.checkParameterNotNull(viewCommands, "router");
        this.router = viewCommands;
    }

    @Override
    public void onStart() {
        this.router.enqueueUpdate(new ProfileScreen());
    }

    @Override
    public void onStop() {
        this.router.enqueueUpdate(new SettingsScreen());
    }

    @Override
    public void onDestroy() {
        this.router.enqueueUpdate(new SupportScreen());
    }
}

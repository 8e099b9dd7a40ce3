package home;

import app.callbacks.LifecycleCallbacks;
import kotlin.jvm.internal.Intrinsics;
import app.navigation.cicerone.Router;

/**
 * Each lifecycle callback queues one screen: start queues ProfileScreen, stop queues
 * SettingsScreen, destroy queues SupportScreen.
 */
public final class HomeNavigator implements LifecycleCallbacks {
    private final Router router;

    public HomeNavigator(Router router) {
        Intrinsics.checkNotNullParameter(router, "router");
        this.router = router;
    }

    @Override
    public void onStart() {
        this.router.navigateTo(new ProfileScreen());
    }

    @Override
    public void onStop() {
        this.router.navigateTo(new SettingsScreen());
    }

    @Override
    public void onDestroy() {
        this.router.navigateTo(new SupportScreen());
    }
}

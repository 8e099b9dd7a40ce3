/*
 * Factory that builds a new PanoramaNotifier on each get, taking the context and the notification
 * manager from their providers at call time.
 */
package notification;

import android.app.NotificationManager;
import android.content.Context;

import javax.inject.Provider;
import di.support.Factory;

public final class PanoramaNotifierProvider implements Factory<PanoramaNotifier> {

    private final Provider<Context> contextProvider;

    private final Provider<NotificationManager> notificationManagerProvider;

    public PanoramaNotifierProvider(Provider<Context> contextProvider, Provider<NotificationManager> notificationManagerProvider) {
        this.contextProvider = contextProvider;
        this.notificationManagerProvider = notificationManagerProvider;
    }

    /**
     * The static create and provide methods let callers build the factory or a notifier without
     * holding an instance.
     */
    public static PanoramaNotifierProvider create(Provider<Context> contextProvider, Provider<NotificationManager> notificationManagerProvider) {
        return new PanoramaNotifierProvider(contextProvider, notificationManagerProvider);
    }

    public static PanoramaNotifier provide(Context context, NotificationManager notificationManager) {
        return new PanoramaNotifier(context, notificationManager);
    }

    @Override
    public PanoramaNotifier get() {
        // Both providers are read on every call, so each notifier gets the current dependencies.
        // Each new notifier also registers the notification channel again on Android O and newer.
        return provide(this.contextProvider.get(), this.notificationManagerProvider.get());
    }
}

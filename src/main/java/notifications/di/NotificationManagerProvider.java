/*
 * Produces a NotificationManager on every get by taking a Context from the injected provider and
 * passing it to SystemServicesModule.Companion.notificationManager. It does no caching of its own,
 * and a null manager is rejected with the @Provides null message.
 */
package notifications.di;

import android.app.NotificationManager;
import android.content.Context;

import di.support.Factory;
import di.support.Preconditions;

import javax.inject.Provider;

import app.hardware.SystemServicesModule;

public final class NotificationManagerProvider implements Factory<NotificationManager> {
  private final Provider<Context> contextProvider;

  public NotificationManagerProvider(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static NotificationManagerProvider create(Provider<Context> contextProvider) {
    return new NotificationManagerProvider(contextProvider);
  }

  public static NotificationManager provideNotificationManager(Context context) {
    return Preconditions.checkProvidesNotNull(SystemServicesModule.Companion.notificationManager(context));
  }

  @Override
  public NotificationManager get() {
    return provideNotificationManager(contextProvider.get());
  }
}

/*
 * Wires the reminder graph from an AppEnvironment: a context provider reads the host's context, a
 * factory derives a NotificationManager from it, and PanoramaNotifierProvider combines both into
 * the notifier that getReminderStore returns as a ReminderStore. The providers must be created in
 * this order, since each factory takes the earlier provider references at construction.
 */
package notifications.di;

import android.app.NotificationManager;
import android.content.Context;

import app.alarm.api.AppEnvironment;

import di.support.DoubleCheck;
import di.support.Preconditions;

import javax.inject.Provider;

import notification.PanoramaNotifier;
import notification.PanoramaNotifierProvider;
import notification.reminder.ReminderStore;

public final class NotificationComponentImpl implements NotificationComponent {

  private Provider<Context> contextProvider;

  private Provider<NotificationManager> notificationManagerProvider;

  private Provider<PanoramaNotifier> panoramaNotifierProvider;

  private Provider<ReminderStore> reminderStoreProvider;

  private NotificationComponentImpl(AppEnvironment appEnvironmentParam) {

    initialize(appEnvironmentParam);

  }

  public static ComponentFactory factory() {
    return new ComponentFactoryImpl();
  }

  private void initialize(final AppEnvironment appEnvironmentParam) {
    this.contextProvider = new ContextProvider(appEnvironmentParam);
    this.notificationManagerProvider = NotificationManagerProvider.create(contextProvider);
    this.panoramaNotifierProvider = PanoramaNotifierProvider.create(contextProvider, notificationManagerProvider);
    // Cached so getReminderStore returns one notifier per component. The NotificationManager is looked
    // up only when that notifier is first built.
    this.reminderStoreProvider = (Provider) DoubleCheck.provider(panoramaNotifierProvider);
  }

  /**
   * Every call goes through the same DoubleCheck, so after the first successful build the stored
   * notifier is returned without asking the host for a context or running the factories again.
   */
  @Override
  public ReminderStore getReminderStore() {
    return reminderStoreProvider.get();
  }

  private static final class ComponentFactoryImpl implements ComponentFactory {
    @Override
    public NotificationComponent create(AppEnvironment appEnvironmentParam) {
      // A null environment fails at creation rather than on the first getReminderStore call.
      Preconditions.checkNotNull(appEnvironmentParam);
      return new NotificationComponentImpl(appEnvironmentParam);
    }
  }

  private static final class ContextProvider implements Provider<Context> {
    private final AppEnvironment host;

    ContextProvider(AppEnvironment host) {
      this.host = host;
    }

    @Override
    public Context get() {
      // The host is asked for its context each time this provider runs. A null result throws the
      // component-method NullPointerException before any NotificationManager lookup.
      return Preconditions.checkComponentNotNull(host.getContext());
    }
  }
}

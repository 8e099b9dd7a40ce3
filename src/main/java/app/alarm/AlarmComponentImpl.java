package app.alarm;

import android.app.AlarmManager;
import android.content.Context;

import analytics.AnalyticsProvider;

import analytics2.Analytics;

import app.notes.NoteStore;
import app.reminders.ReminderAnalytics;
import app.reminder2.ReminderScreens;
import app.reminder2.ReminderScreensImplFactory;
import app.alarm.api.AppEnvironment;
import app.alarm.api.DateHelper;
import app.alarm.receiver.AlarmInteractorImpl;
import app.alarm.receiver.AlarmInteractorImplFactory;
import app.alarm.scheduling.ReminderScheduler;

import ja.a_2;

import di.support.c_2;
import di.support.g_2;
import di.support.h_2;

import app.notes.api.NoteStoreModule;

import reminderstore.ReminderModule;
import reminderstore.ReminderStore;

import worker.ReminderWorker;

/**
 * Every field is assigned once in initialize(); the getters only read providers.
 */
public final class AlarmComponentImpl implements AlarmComponent {
  private a_2<Context> contextProvider;

  private a_2<AlarmManager> alarmManagerProvider;

  private a_2<NoteStore> noteStoreProvider;

  private a_2<ReminderStore> reminderStoreProvider;

  private a_2<DateHelper> serviceProvider;

  private a_2<AlarmInteractorImpl> alarmReceiverProvider;

  private a_2<ReminderWorker> alarmSchedulerProvider;

  private a_2<ReminderScreens> reminderSchedulerProvider;

  private a_2<Analytics> storageProvider;

  private a_2<ReminderAnalytics> reminderProvider;

  private AlarmComponentImpl(
      AppEnvironment appEnv,
      AnalyticsProvider analytics,
      NoteStoreModule noteStoreModule,
      ReminderModule reminderModule) {

    initialize(appEnv, analytics, noteStoreModule, reminderModule);
  }

  public static AlarmComponent.Factory builder() {
    return new Factory();
  }

  /**
   * The order is required. contextProvider must exist before alarmManagerProvider and
   * alarmReceiverProvider, the store and date providers before alarmReceiverProvider, and
   * storageProvider before reminderProvider. Otherwise those would be built from null fields.
   */
  private void initialize(
      final AppEnvironment appEnv,
      final AnalyticsProvider analytics,
      final NoteStoreModule noteStoreModule,
      final ReminderModule reminderModule) {
    // The context is not captured here; appEnv.getContext() is called on every get().
    this.contextProvider = new ContextProvider(appEnv);
    this.alarmManagerProvider =
        h_2.a(AlarmManagerProvider.create(contextProvider));
    this.noteStoreProvider = new NoteStoreProvider(noteStoreModule);
    this.reminderStoreProvider = new ReminderStoreProvider(reminderModule);
    // This supplies appEnv.getDateHelper() to the interactor factory below.
    this.serviceProvider = new SchedulerServiceProvider(appEnv);
    this.alarmReceiverProvider =
        AlarmInteractorImplFactory.create(
            alarmManagerProvider,
            noteStoreProvider,
            reminderStoreProvider,
            serviceProvider,
            contextProvider);
    // getReminderRepository() reads from this provider, which is built on alarmReceiverProvider.
    this.alarmSchedulerProvider = c_2.b(alarmReceiverProvider);
    // One provider backs both getReminderScheduler() and getReminderScheduler2().
    this.reminderSchedulerProvider = c_2.b(ReminderScreensImplFactory.getInstance());
    // This supplies analytics.getAnalytics() to reminderProvider.
    this.storageProvider = new StorageProvider(analytics);
    this.reminderProvider = h_2.a(ReminderProvider.create(storageProvider));
  }

  /**
   * This is the same provider as getReminderScheduler2(), returned here as ReminderScheduler.
   */
  @Override
  public ReminderScheduler getReminderScheduler() {
    return reminderSchedulerProvider.get();
  }

  @Override
  public ReminderWorker getReminderRepository() {
    return alarmSchedulerProvider.get();
  }

  @Override
  public ReminderScreens getReminderScheduler2() {
    return reminderSchedulerProvider.get();
  }

  @Override
  public ReminderAnalytics getReminder() {
    return reminderProvider.get();
  }

  private static final class Factory implements AlarmComponent.Factory {
    @Override
    public AlarmComponent create(
        AppEnvironment appEnv,
        AnalyticsProvider analytics,
        NoteStoreModule noteStoreModule,
        ReminderModule reminderModule) {
      // Each of the four inputs goes through g_2.a before initialize() keeps a reference to it.
      g_2.a(appEnv);
      g_2.a(analytics);
      g_2.a(noteStoreModule);
      g_2.a(reminderModule);
      return new AlarmComponentImpl(appEnv, analytics, noteStoreModule, reminderModule);
    }
  }

  /**
   * This and the other nested providers hold only their source object. They call its getter again
   * on each get() and pass the result through g_2.c.
   */
  private static final class ContextProvider implements a_2<Context> {
    private final AppEnvironment appEnv;

    ContextProvider(AppEnvironment appEnv) {
      this.appEnv = appEnv;
    }

    @Override
    public Context get() {
      return g_2.c(appEnv.getContext());
    }
  }

  private static final class SchedulerServiceProvider implements a_2<DateHelper> {
    private final AppEnvironment appEnv;

    SchedulerServiceProvider(AppEnvironment appEnv) {
      this.appEnv = appEnv;
    }

    @Override
    public DateHelper get() {
      return g_2.c(appEnv.getDateHelper());
    }
  }

  private static final class StorageProvider implements a_2<Analytics> {
    private final AnalyticsProvider analytics;

    StorageProvider(AnalyticsProvider analytics) {
      this.analytics = analytics;
    }

    @Override
    public Analytics get() {
      return g_2.c(analytics.getAnalytics());
    }
  }

  private static final class NoteStoreProvider implements a_2<NoteStore> {
    private final NoteStoreModule noteStoreModule;

    NoteStoreProvider(NoteStoreModule noteStoreModule) {
      this.noteStoreModule = noteStoreModule;
    }

    @Override
    public NoteStore get() {
      return g_2.c(noteStoreModule.getNoteStore());
    }
  }

  private static final class ReminderStoreProvider implements a_2<ReminderStore> {
    private final ReminderModule reminderModule;

    ReminderStoreProvider(ReminderModule reminderModule) {
      this.reminderModule = reminderModule;
    }

    @Override
    public ReminderStore get() {
      return g_2.c(reminderModule.getReminderStore());
    }
  }
}

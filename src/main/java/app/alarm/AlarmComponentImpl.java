/*
 * Wires the alarm feature's object graph: the Factory checks the four inputs, the private
 * constructor runs initialize once, and initialize builds a chain of providers in which each reads
 * from ones created before it. Only three of those providers are read by the four public getters,
 * which just call get() on them; every other field exists to feed a later provider. The source
 * adapters such as ContextProvider reach into AppEnvironment, AnalyticsProvider, NoteStoreModule
 * or ReminderModule on every get(), while the alarm manager, repository, screens and analytics
 * providers sit behind SingleCheck or DoubleCheck wrappers.
 */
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

import javax.inject.Provider;

import di.support.DoubleCheck;
import di.support.Preconditions;
import di.support.SingleCheck;

import app.notes.api.NoteStoreModule;

import notification.reminder.ReminderModule;
import notification.reminder.ReminderStore;

import reminders.ReminderRepository;

public final class AlarmComponentImpl implements AlarmComponent {
  /**
   * Read twice during wiring, by alarmManagerProvider and directly by the interactor factory, so a
   * Context is requested from AppEnvironment through two separate paths.
   */
  private Provider<Context> contextProvider;

  private Provider<AlarmManager> alarmManagerProvider;

  private Provider<NoteStore> noteStoreProvider;

  private Provider<ReminderStore> reminderStoreProvider;

  private Provider<DateHelper> dateHelperProvider;

  /**
   * No getter returns this provider directly; it only feeds reminderRepositoryProvider.
   */
  private Provider<AlarmInteractorImpl> alarmInteractorProvider;

  private Provider<ReminderRepository> reminderRepositoryProvider;

  private Provider<ReminderScreens> reminderScreensProvider;

  private Provider<Analytics> analyticsProvider;

  private Provider<ReminderAnalytics> reminderAnalyticsProvider;

  /**
   * Private, so an instance can only come from builder().create(), which runs the null checks on
   * all four inputs first.
   */
  private AlarmComponentImpl(
      AppEnvironment appEnv,
      AnalyticsProvider analytics,
      NoteStoreModule noteStoreModule,
      ReminderModule reminderModule) {

    initialize(appEnv, analytics, noteStoreModule, reminderModule);
  }

  /**
   * Returns a fresh, stateless Factory on each call; calling create twice yields two components
   * with entirely separate provider chains.
   */
  public static AlarmComponent.Factory builder() {
    return new Factory();
  }

  /**
   * The order is required. contextProvider must exist before alarmManagerProvider and
   * alarmInteractorProvider, the store and date providers before alarmInteractorProvider, and
   * analyticsProvider before reminderAnalyticsProvider. Otherwise those would be built from null fields.
   */
  private void initialize(
      final AppEnvironment appEnv,
      final AnalyticsProvider analytics,
      final NoteStoreModule noteStoreModule,
      final ReminderModule reminderModule) {
    // AppEnvironment is only stored here; getContext() is not called until something downstream
    // asks this provider for a Context.
    this.contextProvider = new ContextProvider(appEnv);
    // The SingleCheck wrapper goes around AlarmManagerProvider, not around contextProvider, so the
    // context itself is still read anew by any other consumer.
    this.alarmManagerProvider =
        SingleCheck.provider(AlarmManagerProvider.create(contextProvider));
    // None of these three adapters reads another, so their relative order can be swapped freely.
    this.noteStoreProvider = new NoteStoreProvider(noteStoreModule);
    this.reminderStoreProvider = new ReminderStoreProvider(reminderModule);
    this.dateHelperProvider = new DateHelperProvider(appEnv);
    // The providers are passed as alarm manager, note store, reminder store, date helper, then
    // context; this order has to match the parameter list of AlarmInteractorImplFactory.create.
    this.alarmInteractorProvider =
        AlarmInteractorImplFactory.create(
            alarmManagerProvider,
            noteStoreProvider,
            reminderStoreProvider,
            dateHelperProvider,
            contextProvider);
    // getReminderRepository() reads from this provider, which is built on alarmInteractorProvider.
    this.reminderRepositoryProvider = (Provider) DoubleCheck.provider(alarmInteractorProvider);
    // One provider backs both getReminderScheduler() and getReminderScreens().
    this.reminderScreensProvider = DoubleCheck.provider((Provider) ReminderScreensImplFactory.create());
    // This supplies analytics.getAnalytics() to reminderAnalyticsProvider.
    this.analyticsProvider = new AnalyticsInstanceProvider(analytics);
    // ReminderProvider reads analyticsProvider on each of its own get() calls, so
    // analytics.getAnalytics() is reached only through this SingleCheck wrapper.
    this.reminderAnalyticsProvider = SingleCheck.provider(ReminderProvider.create(analyticsProvider));
  }

  /**
   * This is the same provider as getReminderScreens(), returned here as ReminderScheduler.
   */
  @Override
  public ReminderScheduler getReminderScheduler() {
    return reminderScreensProvider.get();
  }

  @Override
  public ReminderRepository getReminderRepository() {
    // Goes through the DoubleCheck wrapper over alarmInteractorProvider; the raw Provider cast in
    // initialize is what lets that interactor provider be stored in a field typed for
    // ReminderRepository.
    return reminderRepositoryProvider.get();
  }

  @Override
  public ReminderScreens getReminderScreens() {
    return reminderScreensProvider.get();
  }

  @Override
  public ReminderAnalytics getReminderAnalytics() {
    return reminderAnalyticsProvider.get();
  }

  /**
   * Stateless implementation of AlarmComponent.Factory and the only code that calls the private
   * constructor.
   */
  private static final class Factory implements AlarmComponent.Factory {
    @Override
    public AlarmComponent create(
        AppEnvironment appEnv,
        AnalyticsProvider analytics,
        NoteStoreModule noteStoreModule,
        ReminderModule reminderModule) {
      // Each of the four inputs goes through Preconditions.checkNotNull before initialize() keeps a reference to it.
      Preconditions.checkNotNull(appEnv);
      Preconditions.checkNotNull(analytics);
      Preconditions.checkNotNull(noteStoreModule);
      Preconditions.checkNotNull(reminderModule);
      // A new component is built on every call, so the DoubleCheck and SingleCheck wrappers
      // created in initialize belong to this component alone.
      return new AlarmComponentImpl(appEnv, analytics, noteStoreModule, reminderModule);
    }
  }

  /**
   * This and the other nested providers hold only their source object. They call its getter again
   * on each get() and pass the result through Preconditions.checkComponentNotNull.
   */
  private static final class ContextProvider implements Provider<Context> {
    private final AppEnvironment appEnv;

    ContextProvider(AppEnvironment appEnv) {
      this.appEnv = appEnv;
    }

    @Override
    public Context get() {
      return Preconditions.checkComponentNotNull(appEnv.getContext());
    }
  }

  /**
   * Shares the same AppEnvironment instance with ContextProvider; the two read different getters
   * from it.
   */
  private static final class DateHelperProvider implements Provider<DateHelper> {
    private final AppEnvironment appEnv;

    DateHelperProvider(AppEnvironment appEnv) {
      this.appEnv = appEnv;
    }

    @Override
    public DateHelper get() {
      return Preconditions.checkComponentNotNull(appEnv.getDateHelper());
    }
  }

  /**
   * Turns the AnalyticsProvider input into a Provider<Analytics>, which is the type
   * ReminderProvider.create needs.
   */
  private static final class AnalyticsInstanceProvider implements Provider<Analytics> {
    private final AnalyticsProvider analytics;

    AnalyticsInstanceProvider(AnalyticsProvider analytics) {
      this.analytics = analytics;
    }

    @Override
    public Analytics get() {
      return Preconditions.checkComponentNotNull(analytics.getAnalytics());
    }
  }

  /**
   * Adapts NoteStoreModule.getNoteStore() to the Provider form that
   * AlarmInteractorImplFactory.create takes.
   */
  private static final class NoteStoreProvider implements Provider<NoteStore> {
    private final NoteStoreModule noteStoreModule;

    NoteStoreProvider(NoteStoreModule noteStoreModule) {
      this.noteStoreModule = noteStoreModule;
    }

    @Override
    public NoteStore get() {
      return Preconditions.checkComponentNotNull(noteStoreModule.getNoteStore());
    }
  }

  /**
   * Adapts ReminderModule.getReminderStore() to the Provider form that
   * AlarmInteractorImplFactory.create takes.
   */
  private static final class ReminderStoreProvider implements Provider<ReminderStore> {
    private final ReminderModule reminderModule;

    ReminderStoreProvider(ReminderModule reminderModule) {
      this.reminderModule = reminderModule;
    }

    @Override
    public ReminderStore get() {
      return Preconditions.checkComponentNotNull(reminderModule.getReminderStore());
    }
  }
}

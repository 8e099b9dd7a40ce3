package app.alarm.receiver;

import android.app.AlarmManager;
import android.content.Context;

import app.alarm.api.DateHelper;

import app.notes.NoteStore;

import javax.inject.Provider;

import notification.reminder.ReminderStore;

import di.support.Factory;

/**
 * Calls every provider on each get, so each call builds a new interactor.
 */
public final class AlarmInteractorImplFactory implements Factory<AlarmInteractorImpl> {
    private final Provider<AlarmManager> alarmManagerProvider;
    private final Provider<Context> contextProvider;
    private final Provider<DateHelper> dateTimeUtilsProvider;
    private final Provider<NoteStore> notesInteractorProvider;
    private final Provider<ReminderStore> statusBarInteractorProvider;

    /**
     * Provider order must match the interactor constructor: alarm manager, note store, reminder
     * store, date helper, context. The fields are stored under their interactor names.
     */
    public AlarmInteractorImplFactory(Provider<AlarmManager> provider, Provider<NoteStore> provider2, Provider<ReminderStore> provider3, Provider<DateHelper> provider4, Provider<Context> provider5) {
        this.alarmManagerProvider = provider;
        this.notesInteractorProvider = provider2;
        this.statusBarInteractorProvider = provider3;
        this.dateTimeUtilsProvider = provider4;
        this.contextProvider = provider5;
    }

    @Override
    public AlarmInteractorImpl get() {
        return newInstance(this.alarmManagerProvider.get(), this.notesInteractorProvider.get(), this.statusBarInteractorProvider.get(), this.dateTimeUtilsProvider.get(), this.contextProvider.get());
    }

    /**
     * Stores the providers only; nothing is built until get is called.
     */
    public static AlarmInteractorImplFactory create(Provider<AlarmManager> provider, Provider<NoteStore> provider2, Provider<ReminderStore> provider3, Provider<DateHelper> provider4, Provider<Context> provider5) {
        return new AlarmInteractorImplFactory(provider, provider2, provider3, provider4, provider5);
    }

    /**
     * Builds the interactor directly from ready dependencies, in the same argument order as the
     * constructor.
     */
    public static AlarmInteractorImpl newInstance(AlarmManager alarmManager, NoteStore noteStore, ReminderStore reminderStore, DateHelper dateHelper, Context context) {
        return new AlarmInteractorImpl(alarmManager, noteStore, reminderStore, dateHelper, context);
    }
}

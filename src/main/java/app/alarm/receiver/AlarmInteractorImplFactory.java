/*
 * Builds an AlarmInteractorImpl for dependency injection from five providers, one for each
 * constructor argument. get resolves every provider at the moment it is called and returns a new
 * interactor each time, while create wraps the providers and newInstance builds directly from
 * values that have already been resolved.
 */
package app.alarm.receiver;

import android.app.AlarmManager;
import android.content.Context;

import app.alarm.api.DateHelper;

import app.notes.NoteStore;

import javax.inject.Provider;

import notification.reminder.ReminderStore;

import di.support.Factory;

public final class AlarmInteractorImplFactory implements Factory<AlarmInteractorImpl> {
    private final Provider<AlarmManager> alarmManagerProvider;
    private final Provider<Context> contextProvider;
    private final Provider<DateHelper> dateHelperProvider;
    private final Provider<NoteStore> noteStoreProvider;
    private final Provider<ReminderStore> reminderStoreProvider;

    /**
     * Provider order must match the interactor constructor: alarm manager, note store, reminder
     * store, date helper, context. The fields are stored under their type names.
     */
    public AlarmInteractorImplFactory(Provider<AlarmManager> alarmManagerProvider, Provider<NoteStore> noteStoreProvider, Provider<ReminderStore> reminderStoreProvider, Provider<DateHelper> dateHelperProvider, Provider<Context> contextProvider) {
        this.alarmManagerProvider = alarmManagerProvider;
        this.noteStoreProvider = noteStoreProvider;
        this.reminderStoreProvider = reminderStoreProvider;
        this.dateHelperProvider = dateHelperProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public AlarmInteractorImpl get() {
        return newInstance(this.alarmManagerProvider.get(), this.noteStoreProvider.get(), this.reminderStoreProvider.get(), this.dateHelperProvider.get(), this.contextProvider.get());
    }

    public static AlarmInteractorImplFactory create(Provider<AlarmManager> alarmManagerProvider, Provider<NoteStore> noteStoreProvider, Provider<ReminderStore> reminderStoreProvider, Provider<DateHelper> dateHelperProvider, Provider<Context> contextProvider) {
        return new AlarmInteractorImplFactory(alarmManagerProvider, noteStoreProvider, reminderStoreProvider, dateHelperProvider, contextProvider);
    }

    /**
     * Passes its arguments straight to the interactor constructor in the same order, with no
     * providers involved.
     */
    public static AlarmInteractorImpl newInstance(AlarmManager alarmManager, NoteStore noteStore, ReminderStore reminderStore, DateHelper dateHelper, Context context) {
        return new AlarmInteractorImpl(alarmManager, noteStore, reminderStore, dateHelper, context);
    }
}

package app.dashboard;

import app.alarm.scheduling.ReminderScheduler;
import app.billing.BillingCallbacks;
import app.callbacks.LifecycleCallbacks;
import app.editor.api.EditorStarter;
import app.navigation.cicerone.ViewCommands;
import app.notes.NoteStore;

import di.support.Factory;

import javax.inject.Provider;

/**
 * Injection factory for DashboardPresenterImpl. Each get() builds a new presenter from all eight
 * providers.
 */
public final class DashboardPresenterFactory implements Factory<DashboardPresenterImpl> {
    private final Provider<LifecycleCallbacks> settingsProvider;
    private final Provider<NoteStore> notesRepositoryProvider;
    private final Provider<BillingCallbacks> preferencesProvider;
    private final Provider<DashboardAnalytics> analyticsProvider;
    private final Provider<DashboardItemMapper> itemMapperProvider;
    private final Provider<EditorStarter> themeProvider;
    private final Provider<ReminderScheduler> noteProvider;
    private final Provider<ViewCommands> schedulerProvider;

    public DashboardPresenterFactory(Provider<LifecycleCallbacks> settingsProvider, Provider<NoteStore> notesRepositoryProvider, Provider<BillingCallbacks> preferencesProvider, Provider<DashboardAnalytics> analyticsProvider, Provider<DashboardItemMapper> itemMapperProvider, Provider<EditorStarter> themeProvider, Provider<ReminderScheduler> noteProvider, Provider<ViewCommands> schedulerProvider) {
        this.settingsProvider = settingsProvider;
        this.notesRepositoryProvider = notesRepositoryProvider;
        this.preferencesProvider = preferencesProvider;
        this.analyticsProvider = analyticsProvider;
        this.itemMapperProvider = itemMapperProvider;
        this.themeProvider = themeProvider;
        this.noteProvider = noteProvider;
        this.schedulerProvider = schedulerProvider;
    }

    public static DashboardPresenterFactory create(Provider<LifecycleCallbacks> settingsProvider, Provider<NoteStore> notesRepositoryProvider, Provider<BillingCallbacks> preferencesProvider, Provider<DashboardAnalytics> analyticsProvider, Provider<DashboardItemMapper> itemMapperProvider, Provider<EditorStarter> themeProvider, Provider<ReminderScheduler> noteProvider, Provider<ViewCommands> schedulerProvider) {
        return new DashboardPresenterFactory(settingsProvider, notesRepositoryProvider, preferencesProvider, analyticsProvider, itemMapperProvider, themeProvider, noteProvider, schedulerProvider);
    }

    /**
     * Arguments are forwarded positionally to DashboardPresenterImpl, so this order must follow that
     * constructor's parameter order whenever it changes.
     */
    public static DashboardPresenterImpl newInstance(LifecycleCallbacks settings, NoteStore notesRepository, BillingCallbacks preferences, DashboardAnalytics analytics, DashboardItemMapper itemMapper, EditorStarter theme, ReminderScheduler note, ViewCommands scheduler) {
        return new DashboardPresenterImpl(settings, notesRepository, preferences, analytics, itemMapper, theme, note, scheduler);
    }

    @Override
    public DashboardPresenterImpl get() {
        // Providers are queried here, not at construction, so the factory can exist before its
        // dependencies are resolved. Each call fetches every dependency again.
        return newInstance(this.settingsProvider.get(), this.notesRepositoryProvider.get(), this.preferencesProvider.get(), this.analyticsProvider.get(), this.itemMapperProvider.get(), this.themeProvider.get(), this.noteProvider.get(), this.schedulerProvider.get());
    }
}

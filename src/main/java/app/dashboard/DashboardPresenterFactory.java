/*
 * Connects the injection graph to the dashboard presenter. get() pulls one value from each stored
 * provider in a fixed order and hands them to newInstance, which calls the DashboardPresenterImpl
 * constructor. Providers are queried on every get(), so whether dependencies are shared between
 * presenters depends on the providers themselves.
 */
package app.dashboard;

import app.alarm.scheduling.ReminderScheduler;
import app.billing.BillingCallbacks;
import app.callbacks.ActivityRouter;
import app.editor.api.EditorStarter;
import app.navigation.cicerone.Router;
import app.notes.NoteStore;

import di.support.Factory;

import javax.inject.Provider;

/**
 * Injection factory for DashboardPresenterImpl. Each get() builds a new presenter from all eight
 * providers.
 */
public final class DashboardPresenterFactory implements Factory<DashboardPresenterImpl> {
    /**
     * The eight providers are kept unresolved, so no dependency is created until get() is called.
     */
    private final Provider<ActivityRouter> activityRouterProvider;
    private final Provider<NoteStore> noteStoreProvider;
    private final Provider<BillingCallbacks> billingRepositoryProvider;
    private final Provider<DashboardAnalytics> analyticsProvider;
    private final Provider<DashboardItemMapper> itemMapperProvider;
    private final Provider<EditorStarter> editorStarterProvider;
    private final Provider<ReminderScheduler> reminderSchedulerProvider;
    private final Provider<Router> routerProvider;

    /**
     * Only stores the providers without calling them; a null provider is not rejected here and
     * fails only when get() dereferences it.
     */
    public DashboardPresenterFactory(Provider<ActivityRouter> activityRouterProvider, Provider<NoteStore> noteStoreProvider, Provider<BillingCallbacks> billingRepositoryProvider, Provider<DashboardAnalytics> analyticsProvider, Provider<DashboardItemMapper> itemMapperProvider, Provider<EditorStarter> editorStarterProvider, Provider<ReminderScheduler> reminderSchedulerProvider, Provider<Router> routerProvider) {
        this.activityRouterProvider = activityRouterProvider;
        this.noteStoreProvider = noteStoreProvider;
        this.billingRepositoryProvider = billingRepositoryProvider;
        this.analyticsProvider = analyticsProvider;
        this.itemMapperProvider = itemMapperProvider;
        this.editorStarterProvider = editorStarterProvider;
        this.reminderSchedulerProvider = reminderSchedulerProvider;
        this.routerProvider = routerProvider;
    }

    /**
     * Static equivalent of the constructor, taking the providers in the same order as the fields.
     */
    public static DashboardPresenterFactory create(Provider<ActivityRouter> activityRouterProvider, Provider<NoteStore> noteStoreProvider, Provider<BillingCallbacks> billingRepositoryProvider, Provider<DashboardAnalytics> analyticsProvider, Provider<DashboardItemMapper> itemMapperProvider, Provider<EditorStarter> editorStarterProvider, Provider<ReminderScheduler> reminderSchedulerProvider, Provider<Router> routerProvider) {
        return new DashboardPresenterFactory(activityRouterProvider, noteStoreProvider, billingRepositoryProvider, analyticsProvider, itemMapperProvider, editorStarterProvider, reminderSchedulerProvider, routerProvider);
    }

    /**
     * Arguments are forwarded positionally to DashboardPresenterImpl, so this order must follow that
     * constructor's parameter order whenever it changes.
     */
    public static DashboardPresenterImpl newInstance(ActivityRouter activityRouter, NoteStore noteStore, BillingCallbacks billingRepository, DashboardAnalytics analytics, DashboardItemMapper itemMapper, EditorStarter editorStarter, ReminderScheduler reminderScheduler, Router router) {
        return new DashboardPresenterImpl(activityRouter, noteStore, billingRepository, analytics, itemMapper, editorStarter, reminderScheduler, router);
    }

    @Override
    public DashboardPresenterImpl get() {
        // Providers are resolved left to right in argument order, so one provider's side effects
        // happen before the next is asked, and an exception from any of them stops construction.
        return newInstance(this.activityRouterProvider.get(), this.noteStoreProvider.get(), this.billingRepositoryProvider.get(), this.analyticsProvider.get(), this.itemMapperProvider.get(), this.editorStarterProvider.get(), this.reminderSchedulerProvider.get(), this.routerProvider.get());
    }
}

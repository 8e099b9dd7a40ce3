/*
 * Contract for the dashboard injector: a Builder takes eight feature dependencies and returns a
 * component whose inject method sets a DashboardFragment's presenter.
 */
package app.component.impl;

import app.alarm.api.AppEnvironment;
import app.alarm.scheduling.ReminderDependencies;
import app.billing.api.BillingProvider;
import app.component.api.ComponentHolder;
import app.dashboard.DashboardFragment;
import analytics.AnalyticsProvider;
import app.navigation.api.NavigationProvider;
import app.notes.api.NoteStoreModule;

/**
 * Component that injects the dashboard fragment.
 */
public interface InjectableComponent {

    void inject(DashboardFragment fragment);

    interface Builder {

        /**
         * Parameters are positional, and two of them share no type with any other, so callers must
         * keep this exact order.
         */
        InjectableComponent build(AppEnvironment appEnvironment, NavigationProvider navigationProvider, AnalyticsProvider analyticsProvider, BillingProvider billingDependencies, NoteStoreModule noteStoreModule, ComponentHolder componentHolder, ReminderDependencies reminderDependencies, ManagerLocator managerLocator);
    }
}

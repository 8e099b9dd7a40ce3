/*
 * Declares the home screen component, which serves as ManagerLocator and SettingsDependencies,
 * injects HomeActivity, and is built by a Factory from seven dependency interfaces.
 */
package app.di.home;

import com.nordedor.panorama.presentation.HomeActivity;

import analytics.AnalyticsProvider;

import app.alarm.scheduling.ReminderDependencies;
import app.billing.api.BillingProvider;
import app.component.impl.ManagerLocator;
import app.di.HomeDependencies;
import app.di.preferences.PreferencesProvider;
import app.navigation.api.NavigationProvider;
import app.notes.api.NoteStoreModule;
import app.ui.viewmodel.SettingsDependencies;

public interface HomeComponent extends ManagerLocator, SettingsDependencies {

    interface Factory {

        /**
         * HomeComponentImpl's factory rejects a null for any of the seven arguments before it
         * builds the component.
         */
        HomeComponent create(
                NavigationProvider navigationProvider,
                AnalyticsProvider analyticsProvider,
                BillingProvider billingProvider,
                NoteStoreModule noteStoreModule,
                PreferencesProvider preferencesProvider,
                ReminderDependencies reminderDependencies,
                HomeDependencies homeDependencies
        );
    }

    /**
     * Sets the presenter, factory map, navigator holder and navigator factory on the activity.
     */
    void inject(HomeActivity viewInstance);
}

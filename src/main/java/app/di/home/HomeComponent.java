package app.di.home;

import com.nordedor.panorama.presentation.HomeActivity;

import analytics.AnalyticsProvider;

import app.alarm.scheduling.ReminderDependencies;
import app.billing.api.BillingProvider;
import app.component.impl.ManagerLocator;
import app.di.HomeDependencies;
import app.di.preferences.PreferencesProvider;
import app.navigation.api.TransitionProvider;
import app.notes.api.NoteStoreModule;
import app.ui.viewmodel.SettingsDependencies;

public interface HomeComponent extends ManagerLocator, SettingsDependencies {

    /**
     * All seven arguments must be non-null; HomeComponentImpl checks each before building.
     */
    interface Factory {

        HomeComponent create(
                TransitionProvider deps1,
                AnalyticsProvider deps2,
                BillingProvider deps3,
                NoteStoreModule deps4,
                PreferencesProvider deps5,
                ReminderDependencies deps6,
                HomeDependencies deps7
        );
    }

    /**
     * Sets the presenter, factory map, router and rating helper on the activity.
     */
    void inject(HomeActivity viewInstance);
}

/*
 * Declares the alarm component and its Factory, whose create method takes the four inputs the
 * component's providers are built from.
 */
package app.alarm;

import analytics.AnalyticsProvider;

import app.alarm.api.AppEnvironment;

import app.notes.api.NoteStoreModule;

import notification.reminder.ReminderModule;

public interface AlarmComponent extends AlarmComponentApi {

  interface Factory {
    AlarmComponent create(
        AppEnvironment appEnvironment,
        AnalyticsProvider analytics,
        NoteStoreModule noteStoreModule,
        ReminderModule reminderModule);
  }
}

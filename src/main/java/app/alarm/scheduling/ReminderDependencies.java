package app.alarm.scheduling;

import reminders.ReminderRepository;

/**
 * Entry point for reminder-related dependencies.
 */
public interface ReminderDependencies {

	ReminderRepository getReminderRepository();

	ReminderScheduler getReminderScheduler();
}

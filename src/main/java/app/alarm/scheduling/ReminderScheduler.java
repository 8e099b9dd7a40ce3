package app.alarm.scheduling;

import io.reactivex.Single;

import app.navigation.cicerone.Tagged;

/**
 * Schedules a reminder described by {@link ReminderParams}.
 */
public interface ReminderScheduler {

	Single<Tagged> scheduleReminder(ReminderParams params);
}

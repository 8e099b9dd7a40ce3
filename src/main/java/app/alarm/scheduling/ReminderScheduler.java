package app.alarm.scheduling;

import o9.q_2;

import app.navigation.cicerone.Tagged;

/**
 * Schedules a reminder described by {@link ReminderParams}.
 */
public interface ReminderScheduler {

	q_2<Tagged> scheduleReminder(ReminderParams scheduledNote);
}

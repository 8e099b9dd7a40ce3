/*
 * Adds nothing to ComponentLifecycle beyond its name; CalendarPresenter implements it.
 */
package app.reminder.date;

import app.ui.base.ComponentLifecycle;

public interface ReminderScreen extends ComponentLifecycle {
}

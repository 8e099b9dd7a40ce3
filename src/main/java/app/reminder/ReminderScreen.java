/*
 * Marker interface for the reminder screen that adds nothing beyond ComponentLifecycle.
 */
package app.reminder;

import app.ui.base.ComponentLifecycle;

public interface ReminderScreen extends ComponentLifecycle {
}

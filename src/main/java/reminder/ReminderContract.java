package reminder;

import app.ui.base.ComponentLifecycle;

/**
 * Contract of the reminder time picker presenter.
 */
public interface ReminderContract extends ComponentLifecycle {
}

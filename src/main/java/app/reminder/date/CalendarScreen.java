/*
 * Adds nothing to BackPressAware; CalendarPresenter reads back clicks through it.
 */
package app.reminder.date;

import app.ui.base.BackPressAware;

public interface CalendarScreen extends BackPressAware {
}

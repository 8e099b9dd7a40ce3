/*
 * Declares the contract for building the reminder calendar screen's component. The nested factory
 * takes the screen's four views, its ReminderArguments and three outside dependency sources, and
 * returns a component whose two inherited getters give a ReminderScreen and a StateHolder for
 * DateState.
 */
package app.di.screen;

import app.alarm.AlarmComponentApi;
import app.alarm.api.AppEnvironment;
import app.navigation.api.NavigationProvider;
import app.reminder.date.CalendarScreen;
import app.reminder.date.DateState;
import app.reminder.date.ReminderArguments;
import app.reminder.date.ReminderScreen;

import ui.views.ActionButtonView;
import ui.views.ToolbarView;

import widgets.CalendarWidget;

/**
 * Component that exposes a ReminderScreen together with the StateHolder for its DateState.
 */
public interface ScreenComponent extends app.ui.di.ScreenComponent<ReminderScreen, DateState> {

    /**
     * ScreenComponentImpl.factory() returns the implementation of this factory, and that
     * implementation rejects any null argument before it builds anything.
     */
    interface ComponentFactory {
        /**
         * The parameter order here is not the order of ScreenComponentImpl's constructor, so match
         * arguments by type when editing either one.
         */
        ScreenComponent create(CalendarScreen calendarScreen,
                               ToolbarView toolbarView,
                               CalendarWidget calendarWidget,
                               ActionButtonView actionButtonView,
                               ReminderArguments reminderArguments,
                               NavigationProvider navigationProvider,
                               AppEnvironment appEnvironment,
                               AlarmComponentApi alarmComponentApi);
    }

}

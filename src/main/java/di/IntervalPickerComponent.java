package di;

import app.alarm.AlarmComponentApi;
import app.alarm.api.AppEnvironment;
import app.component.api.ComponentHolder;
import app.navigation.api.NavigationProvider;
import app.reminder.Arguments;
import app.reminder.IntervalPickerView;
import app.reminder.IntervalPickerWidget;
import app.reminder.IntervalState;
import app.reminder.ReminderScreen;
import app.ui.di.ScreenComponent;

import ui.views.ActionButtonView;
import ui.views.ToolbarView;

/**
 * Component of the repeat-interval screen: its presenter and the state holder for its IntervalState.
 */
public interface IntervalPickerComponent extends ScreenComponent<ReminderScreen, IntervalState> {

    interface Factory {
        /**
         * None of the nine arguments may be null; each is checked before anything is built.
         */
        IntervalPickerComponent create(IntervalPickerView view,
                                       ToolbarView toolbarView,
                                       IntervalPickerWidget intervalPickerWidget,
                                       ActionButtonView actionButtonView,
                                       Arguments arguments,
                                       NavigationProvider navigationProvider,
                                       AppEnvironment appEnvironment,
                                       AlarmComponentApi alarmComponentApi,
                                       ComponentHolder componentHolder);
    }
}

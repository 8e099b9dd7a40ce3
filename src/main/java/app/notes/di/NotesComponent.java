package app.notes.di;

import app.alarm.AlarmComponentApi;
import app.alarm.api.AppEnvironment;
import app.component.api.ComponentHolder;
import app.navigation.api.NavigationProvider;
import app.ui.di.ScreenComponent;
import ui.views.TimePickerView;
import ui.views.ToolbarView;
import ui.views.ActionButtonView;

import reminder.ReminderArguments;
import reminder.ReminderContract;
import reminder.ReminderResultView;
import reminder.ReminderState;

public interface NotesComponent extends ScreenComponent<ReminderContract, ReminderState> {

    interface Factory {

        /**
         * Every argument is required, and the generated builder null-checks each one. plainActionButtonView and
         * actionButtonView share the ActionButtonView type, so swapping them still compiles.
         */
        NotesComponent create(ReminderResultView view, ToolbarView toolbarView, TimePickerView timePickerView,
                ActionButtonView plainActionButtonView, ActionButtonView actionButtonView, ReminderArguments arguments, NavigationProvider navigationProvider,
                AppEnvironment appEnvironment, AlarmComponentApi alarmComponentApi, ComponentHolder componentHolder);
    }
}

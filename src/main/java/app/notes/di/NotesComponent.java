package app.notes.di;

import app.alarm.AlarmComponentApi;
import app.alarm.api.AppEnvironment;
import app.client.ClientApi;
import app.navigation.api.TransitionProvider;
import app.ui.di.ScreenComponent;
import app.ui.view.StateHandler;
import app.ui.view.ToolbarView;
import app.ui.view.ViewHandler;

import reminder.ReminderArguments;
import reminder.ReminderContract;
import reminder.ReminderResultView;
import reminder.ReminderState;

public interface NotesComponent extends ScreenComponent<ReminderContract, ReminderState> {

    interface Factory {

        /**
         * Every argument is required, and the generated builder null-checks each one. clock and
         * scheduler share the ViewHandler type, so swapping them still compiles.
         */
        NotesComponent create(ReminderResultView interactor, ToolbarView config, StateHandler settings,
                ViewHandler clock, ViewHandler scheduler, ReminderArguments arguments, TransitionProvider token,
                AppEnvironment session, AlarmComponentApi cache, ClientApi client);
    }
}

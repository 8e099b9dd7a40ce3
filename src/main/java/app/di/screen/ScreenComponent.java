package app.di.screen;

import app.alarm.AlarmComponentApi;
import app.alarm.api.AppEnvironment;
import app.navigation.api.TransitionProvider;
import app.reminder.date.CalendarScreen;
import app.reminder.date.DateState;
import app.reminder.date.ReminderArguments;
import app.reminder.date.ReminderScreen;

import component.Component;

import session.Session;
import session.Token;
import session.ToolbarView;

/**
 * Component that exposes a ReminderScreen together with the StateHandler for its DateState.
 */
public interface ScreenComponent extends Component<ReminderScreen, DateState> {

    interface ComponentFactory {
        /**
         * None of the eight arguments may be null. The generated implementation checks each one
         * before it builds anything.
         */
        ScreenComponent create(CalendarScreen screen,
                               ToolbarView toolbarView,
                               Token token,
                               Session session,
                               ReminderArguments args,
                               TransitionProvider controller,
                               AppEnvironment environment,
                               AlarmComponentApi service);
    }

}

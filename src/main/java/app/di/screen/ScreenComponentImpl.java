package app.di.screen;

import app.alarm.AlarmComponentApi;
import app.alarm.api.AppEnvironment;
import app.alarm.api.DateHelper;
import app.navigation.api.TransitionProvider;
import app.navigation.cicerone.Router;
import app.reminder.date.CalendarPresenter;
import app.reminder.date.CalendarPresenterFactory;
import app.reminder.date.CalendarScreen;
import app.reminder.date.DateState;
import app.reminder.date.ReminderArguments;
import app.reminder.date.ReminderScreen;
import app.reminder2.ReminderScreens;
import app.reminders.ReminderAnalytics;
import app.ui.base.StateHolder;
import app.ui.base.StateHolderProvider;

import di.support.DoubleCheck;
import di.support.InstanceFactory;
import di.support.Preconditions;

import ui.views.ActionButtonView;
import ui.views.ToolbarView;

import widgets.CalendarWidget;

import javax.inject.Provider;

/**
 * Wires the reminder date screen. Values passed in are wrapped as providers, and only the state
 * handler and the screen are cached, so each lookup through the others builds or fetches anew.
 */
public final class ScreenComponentImpl implements ScreenComponent {

    private Provider<CalendarScreen> settingsProvider;
    private Provider<ToolbarView> requestProvider;
    private Provider<CalendarWidget> tokenProvider;
    private Provider<ActionButtonView> sessionProvider;
    private Provider<ReminderArguments> optionsProvider;
    private Provider<Router> javascriptHooksProvider;
    private Provider<ReminderAnalytics> eventsProvider;
    private Provider<StateHolder<DateState>> storeProvider;
    private Provider<ReminderScreens> settingsStoreProvider;
    private Provider<DateHelper> clockProvider;
    private Provider<CalendarPresenter> calendarPresenterProvider;
    private Provider<ReminderScreen> dateScreenProvider;


    /**
     * Private so that instances come only from Factory, after every argument has passed its null
     * check.
     */
    private ScreenComponentImpl(TransitionProvider transitionProviderParam,
                                AppEnvironment appEnvironmentParam,
                                AlarmComponentApi alarmComponentApiParam,
                                CalendarScreen calendarScreenParam,
                                ToolbarView requestParam,
                                CalendarWidget tokenParam,
                                ActionButtonView sessionParam,
                                ReminderArguments optionsParam) {

        initialize(transitionProviderParam, appEnvironmentParam, alarmComponentApiParam, calendarScreenParam, requestParam, tokenParam, sessionParam, optionsParam);

    }

    public static ComponentFactory factory() {
        return new Factory();
    }

    @Override
    public StateHolder<DateState> getStateHolder() {
        // Cached by DoubleCheck, so every call on this component returns the same state handler.
        return storeProvider.get();
    }


    @Override
    public ReminderScreen getPresenter() {
        // Cached by DoubleCheck: the first call builds the presenter and later calls return that
        // same instance.
        return dateScreenProvider.get();
    }


    @SuppressWarnings("unchecked")
    private void initialize(final TransitionProvider transitionProviderParam, final AppEnvironment appEnvironmentParam, final AlarmComponentApi alarmComponentApiParam, final CalendarScreen calendarScreenParam, final ToolbarView requestParam, final CalendarWidget tokenParam, final ActionButtonView sessionParam, final ReminderArguments optionsParam) {

        // These five values already exist, so they are wrapped as-is rather than built on demand.
        this.settingsProvider = InstanceFactory.create(calendarScreenParam);
        this.requestProvider = InstanceFactory.create(requestParam);
        this.tokenProvider = InstanceFactory.create(tokenParam);
        this.sessionProvider = InstanceFactory.create(sessionParam);
        this.optionsProvider = InstanceFactory.create(optionsParam);
        // These providers call the upstream getter on every get() and keep nothing.
        this.javascriptHooksProvider = new ConfigProvider(transitionProviderParam);
        this.eventsProvider = new ReaderProvider(alarmComponentApiParam);
        // Wrapped so one StateHolder is shared by the presenter and by getStateHolder().
        this.storeProvider = DoubleCheck.provider(StateHolderProvider.<DateState>getInstance());
        this.clockProvider = new ClientProvider(appEnvironmentParam);
        this.settingsStoreProvider = new SettingsProvider(alarmComponentApiParam);
        // Must come after all the providers above are assigned, because the factory keeps the
        // references it is given and a field still unset here would be kept as null.
        this.calendarPresenterProvider = CalendarPresenterFactory.create(settingsProvider, requestProvider, tokenProvider, sessionProvider, optionsProvider, javascriptHooksProvider, settingsStoreProvider, storeProvider, clockProvider, eventsProvider);
        // Assigned last because it wraps calendarPresenterProvider, which must already exist.
        this.dateScreenProvider = (Provider) DoubleCheck.provider(calendarPresenterProvider);

    }

    private static final class Factory implements ComponentFactory {
        @Override
        public ScreenComponent create(CalendarScreen calendarScreen, ToolbarView request, CalendarWidget token, ActionButtonView session, ReminderArguments options, TransitionProvider transitionProvider, AppEnvironment appEnvironment, AlarmComponentApi alarmComponentApi) {
            // A null argument fails here, before any provider is built.
            Preconditions.checkNotNull(calendarScreen);
            Preconditions.checkNotNull(request);
            Preconditions.checkNotNull(token);
            Preconditions.checkNotNull(session);
            Preconditions.checkNotNull(options);
            Preconditions.checkNotNull(transitionProvider);
            Preconditions.checkNotNull(appEnvironment);
            Preconditions.checkNotNull(alarmComponentApi);
            return new ScreenComponentImpl(transitionProvider, appEnvironment, alarmComponentApi, calendarScreen, request, token, session, options);
        }
    }

    private static final class ConfigProvider implements Provider<Router> {
        private final TransitionProvider source;


        ConfigProvider(TransitionProvider source) {
            this.source = source;
        }

        @Override
        public Router get() {
            // Fails at lookup time if the navigation source returns null, rather than passing null
            // into the presenter.
            return Preconditions.checkComponentNotNull(source.getRouter());
        }

    }

    private static final class SettingsProvider implements Provider<ReminderScreens> {
        private final AlarmComponentApi source;


        SettingsProvider(AlarmComponentApi source) {
            this.source = source;
        }

        @Override
        public ReminderScreens get() {
            return Preconditions.checkComponentNotNull(source.getReminderScreens());
        }

    }

    private static final class ClientProvider implements Provider<DateHelper> {
        private final AppEnvironment source;


        ClientProvider(AppEnvironment source) {
            this.source = source;
        }

        @Override
        public DateHelper get() {
            return Preconditions.checkComponentNotNull(source.getDateHelper());
        }

    }

    private static final class ReaderProvider implements Provider<ReminderAnalytics> {
        private final AlarmComponentApi source;


        ReaderProvider(AlarmComponentApi source) {
            this.source = source;
        }

        @Override
        public ReminderAnalytics get() {
            return Preconditions.checkComponentNotNull(source.getReminderAnalytics());
        }

    }
}

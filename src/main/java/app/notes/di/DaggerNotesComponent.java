package app.notes.di;

import app.alarm.AlarmComponentApi;
import app.alarm.api.AppEnvironment;
import app.alarm.api.DateHelper;
import app.editor.api.EditorStarter;
import app.component.api.ComponentHolder;
import app.navigation.api.TransitionProvider;
import app.navigation.cicerone.ViewCommands;
import app.reminder2.ReminderScreens;
import app.reminders.ReminderAnalytics;
import app.ui.base.StateHolder;
import app.ui.base.StateHolderProvider;
import ui.views.TimePickerView;
import ui.views.ToolbarView;
import ui.views.ActionButtonView;

import di.support.DoubleCheck;
import di.support.InstanceFactory;
import di.support.Preconditions;

import javax.inject.Provider;

import reminder.ReminderArguments;
import reminder.ReminderContract;
import reminder.ReminderPresenter;
import reminder.ReminderPresenterFactory;
import reminder.ReminderResultView;
import reminder.ReminderState;

/**
 * Wires one reminder screen from ten caller-supplied objects. Only getPresenter and getStateHolder
 * are reachable from outside.
 */
public final class DaggerNotesComponent implements NotesComponent {

    private Provider<ReminderPresenter> viewModel;

    private Provider<StateHolder<ReminderState>> presenterFactoryProvider;

    private Provider<ReminderContract> viewProvider;

    private Provider<DateHelper> sessionProvider;

    private Provider<ReminderAnalytics> mapperProvider;

    private Provider<ReminderResultView> interactorProvider;

    private Provider<ToolbarView> configProvider;

    private Provider<TimePickerView> settingsProvider;

    private Provider<ActionButtonView> clockProvider;

    private Provider<ActionButtonView> schedulerProvider;

    private Provider<ReminderArguments> dispatcherProvider;

    private Provider<ViewCommands> tokenProvider;

    private Provider<EditorStarter> clientProvider;

    private Provider<ReminderScreens> cacheProvider;

    /**
     * Parameter order differs from Factory.create. BuilderImpl reorders the arguments, so edits to
     * either list must keep them matched by position.
     */
    private DaggerNotesComponent(
            TransitionProvider tokenProvider,
            AppEnvironment sessionProvider,
            AlarmComponentApi cacheProvider,
            ComponentHolder clientProvider,
            ReminderResultView interactorProvider,
            ToolbarView configProvider,
            TimePickerView settingsProvider,
            ActionButtonView clockProvider,
            ActionButtonView schedulerProvider,
            ReminderArguments dispatcherProvider) {

        initialize(
            tokenProvider,
            sessionProvider,
            cacheProvider,
            clientProvider,
            interactorProvider,
            configProvider,
            settingsProvider,
            clockProvider,
            schedulerProvider,
            dispatcherProvider
        );
    }

    public static Factory builder() {
        return new BuilderImpl();
    }

    private void initialize(final TransitionProvider tokenProvider, final AppEnvironment sessionProvider, final AlarmComponentApi cacheProvider, final ComponentHolder clientProvider, final ReminderResultView interactorProvider, final ToolbarView configProvider, final TimePickerView settingsProvider, final ActionButtonView clockProvider, final ActionButtonView schedulerProvider, final ReminderArguments dispatcherProvider){
        // Caller objects are wrapped as given. BuilderImpl passes each one through
        // Preconditions.checkNotNull first, and it is the only caller of the private constructor.
        this.interactorProvider = InstanceFactory.create(interactorProvider);
        this.configProvider = InstanceFactory.create(configProvider);
        this.settingsProvider = InstanceFactory.create(settingsProvider);
        this.clockProvider = InstanceFactory.create(clockProvider);
        this.schedulerProvider = InstanceFactory.create(schedulerProvider);
        this.dispatcherProvider = InstanceFactory.create(dispatcherProvider);
        // These providers call the outer api on every get instead of storing a value, so later
        // changes in that api show through. Each result goes through checkNotNullFromComponent.
        this.tokenProvider = new TokenProvider(tokenProvider);
        this.clientProvider = new ClientProvider(clientProvider);
        this.cacheProvider = new CacheProvider(cacheProvider);
        // Must be assigned before ReminderPresenterFactory.create below, which receives this
        // field's current value. The same holds for every provider passed there.
        this.presenterFactoryProvider = DoubleCheck.provider(StateHolderProvider.getInstance());
        this.sessionProvider = new SessionProvider(sessionProvider);
        // Reads getReminderAnalytics on the same AlarmComponentApi that cacheProvider reads through
        // getReminderScreens.
        this.mapperProvider = new MapperProvider(cacheProvider);
        this.viewModel = ReminderPresenterFactory.create(this.interactorProvider, this.configProvider, this.settingsProvider, this.clockProvider, this.schedulerProvider, this.dispatcherProvider, this.tokenProvider, this.clientProvider, this.cacheProvider, this.presenterFactoryProvider, this.sessionProvider, this.mapperProvider);
        // getPresenter reads only this DoubleCheck wrapper and never viewModel directly, matching
        // how the state holder is wrapped.
        this.viewProvider = (Provider) DoubleCheck.provider(this.viewModel);
    }

    @Override
    public StateHolder<ReminderState> getStateHolder() {
        // This is the same provider ReminderPresenterFactory received, so the presenter and
        // outside callers draw from one source.
        return presenterFactoryProvider.get();
    }

    @Override
    public ReminderContract getPresenter() {
        return viewProvider.get();
    }

    private static final class ClientProvider implements Provider<EditorStarter> {

        private final ComponentHolder clientApi;

        ClientProvider(ComponentHolder clientApi) {
            this.clientApi = clientApi;
        }

        @Override
        public EditorStarter get() {
            // When the ComponentHolder is a ComponentImpl, each get yields a new EditorStarterImpl, because
            // that class does not cache.
            return Preconditions.checkComponentNotNull(clientApi.getEditorStarter());
        }
    }

    private static final class TokenProvider implements Provider<ViewCommands> {

        private final TransitionProvider transitionProvider;

        TokenProvider(TransitionProvider transitionProvider) {
            this.transitionProvider = transitionProvider;
        }

        @Override
        public ViewCommands get() {
            return Preconditions.checkComponentNotNull(transitionProvider.getTransitionSet());
        }
    }

    private static final class CacheProvider implements Provider<ReminderScreens> {

        private final AlarmComponentApi alarmComponentApi;

        CacheProvider(AlarmComponentApi alarmComponentApi) {
            this.alarmComponentApi = alarmComponentApi;
        }

        @Override
        public ReminderScreens get() {
            return Preconditions.checkComponentNotNull(alarmComponentApi.getReminderScreens());
        }
    }

    private static final class SessionProvider implements Provider<DateHelper> {

        private final AppEnvironment appEnvironment;

        SessionProvider(AppEnvironment appEnvironment) {
            this.appEnvironment = appEnvironment;
        }

        @Override
        public DateHelper get() {
            return Preconditions.checkComponentNotNull(appEnvironment.getDateHelper());
        }
    }

    private static final class MapperProvider implements Provider<ReminderAnalytics> {

        private final AlarmComponentApi alarmComponentApi;

        MapperProvider(AlarmComponentApi alarmComponentApi) {
            this.alarmComponentApi = alarmComponentApi;
        }

        @Override
        public ReminderAnalytics get() {
            return Preconditions.checkComponentNotNull(alarmComponentApi.getReminderAnalytics());
        }
    }

    private static final class BuilderImpl implements Factory {

        @Override
        public NotesComponent create(ReminderResultView interactor, ToolbarView config, TimePickerView settings, ActionButtonView clock, ActionButtonView scheduler, ReminderArguments arguments, TransitionProvider token, AppEnvironment session, AlarmComponentApi cache, ComponentHolder client) {

            // All ten checks run before construction, so initialize never receives an unchecked
            // argument.
            Preconditions.checkNotNull(interactor);
            Preconditions.checkNotNull(config);
            Preconditions.checkNotNull(settings);
            Preconditions.checkNotNull(clock);
            Preconditions.checkNotNull(scheduler);
            Preconditions.checkNotNull(arguments);
            Preconditions.checkNotNull(token);
            Preconditions.checkNotNull(session);
            Preconditions.checkNotNull(cache);
            Preconditions.checkNotNull(client);
            // Reordered into the constructor's order: token, session, cache and client lead, and
            // the rest follow as create declared them.
            return new DaggerNotesComponent(
                token,
                session,
                cache,
                client,
                interactor,
                config,
                settings,
                clock,
                scheduler,
                arguments
            );
        }
    }
}

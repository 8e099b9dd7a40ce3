/*
 * Builds the object graph for the reminder screen: BuilderImpl null-checks ten inputs, and the
 * constructor passes them to initialize, which turns each into a Provider. Six view and argument
 * objects go through InstanceFactory, five lookups go through small nested Provider classes that
 * ask an outer API on every get, and the state holder and presenter are wrapped by DoubleCheck.
 * ReminderPresenterFactory receives twelve of these providers, and the two public getters read
 * only the DoubleCheck-wrapped ones.
 */
package app.notes.di;

import app.alarm.AlarmComponentApi;
import app.alarm.api.AppEnvironment;
import app.alarm.api.DateHelper;
import app.editor.api.EditorStarter;
import app.component.api.ComponentHolder;
import app.navigation.api.NavigationProvider;
import app.navigation.cicerone.Router;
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
 * Every field is assigned exactly once, inside initialize, which only the constructor calls; no
 * method reassigns them afterwards.
 */
public final class DaggerNotesComponent implements NotesComponent {

    /**
     * Unwrapped presenter factory; after initialize it serves only as the source that
     * contractProvider wraps.
     */
    private Provider<ReminderPresenter> presenterProvider;

    private Provider<StateHolder<ReminderState>> stateHolderProvider;

    private Provider<ReminderContract> contractProvider;

    private Provider<DateHelper> dateHelperProvider;

    private Provider<ReminderAnalytics> reminderAnalyticsProvider;

    private Provider<ReminderResultView> viewProvider;

    private Provider<ToolbarView> toolbarViewProvider;

    private Provider<TimePickerView> timePickerViewProvider;

    private Provider<ActionButtonView> plainActionButtonViewProvider;

    /**
     * This field and plainActionButtonViewProvider have the same type, so only their position in
     * the ReminderPresenterFactory.create call keeps the two buttons apart.
     */
    private Provider<ActionButtonView> actionButtonViewProvider;

    private Provider<ReminderArguments> argumentsProvider;

    private Provider<Router> routerProvider;

    private Provider<EditorStarter> editorStarterProvider;

    private Provider<ReminderScreens> reminderScreensProvider;

    /**
     * Private, so instances come only from builder().create; it forwards its ten arguments to
     * initialize in the same order and does nothing else.
     */
    private DaggerNotesComponent(
            NavigationProvider navigationProvider,
            AppEnvironment appEnvironment,
            AlarmComponentApi alarmComponentApi,
            ComponentHolder componentHolder,
            ReminderResultView view,
            ToolbarView toolbarView,
            TimePickerView timePickerView,
            ActionButtonView plainActionButtonView,
            ActionButtonView actionButtonView,
            ReminderArguments arguments) {

        initialize(
            navigationProvider,
            appEnvironment,
            alarmComponentApi,
            componentHolder,
            view,
            toolbarView,
            timePickerView,
            plainActionButtonView,
            actionButtonView,
            arguments
        );
    }

    /**
     * Despite its name it returns a Factory; each call makes a new BuilderImpl, which has no
     * fields, and its create call yields the component.
     */
    public static Factory builder() {
        return new BuilderImpl();
    }

    /**
     * The nested Provider classes constructed here only store their argument; each makes its
     * lookup when its own get runs, not during this method.
     */
    private void initialize(final NavigationProvider navigationProvider, final AppEnvironment appEnvironment, final AlarmComponentApi alarmComponentApi, final ComponentHolder componentHolder, final ReminderResultView view, final ToolbarView toolbarView, final TimePickerView timePickerView, final ActionButtonView plainActionButtonView, final ActionButtonView actionButtonView, final ReminderArguments arguments){
        this.viewProvider = InstanceFactory.create(view);
        this.toolbarViewProvider = InstanceFactory.create(toolbarView);
        this.timePickerViewProvider = InstanceFactory.create(timePickerView);
        this.plainActionButtonViewProvider = InstanceFactory.create(plainActionButtonView);
        this.actionButtonViewProvider = InstanceFactory.create(actionButtonView);
        this.argumentsProvider = InstanceFactory.create(arguments);
        // Router, editor starter, screens, date helper and analytics are fetched from the outer
        // objects on each get instead of being captured now.
        this.routerProvider = new RouterProvider(navigationProvider);
        this.editorStarterProvider = new EditorStarterProvider(componentHolder);
        this.reminderScreensProvider = new ReminderScreensProvider(alarmComponentApi);
        // The same wrapped provider goes both to the presenter factory and to getStateHolder, so
        // both read through one wrapper object.
        this.stateHolderProvider = DoubleCheck.provider(StateHolderProvider.getInstance());
        this.dateHelperProvider = new DateHelperProvider(appEnvironment);
        // Reads getReminderAnalytics on the same AlarmComponentApi that reminderScreensProvider reads through
        // getReminderScreens.
        this.reminderAnalyticsProvider = new ReminderAnalyticsProvider(alarmComponentApi);
        // Must run after every provider it reads has been assigned; the fields are null until
        // then, so moving this line up would hand null providers to the factory. The argument
        // order has to match the factory's parameters, which matters most for the two
        // ActionButtonView providers.
        this.presenterProvider = ReminderPresenterFactory.create(this.viewProvider, this.toolbarViewProvider, this.timePickerViewProvider, this.plainActionButtonViewProvider, this.actionButtonViewProvider, this.argumentsProvider, this.routerProvider, this.editorStarterProvider, this.reminderScreensProvider, this.stateHolderProvider, this.dateHelperProvider, this.reminderAnalyticsProvider);
        // getPresenter reads only this DoubleCheck wrapper and never presenterProvider directly, matching
        // how the state holder is wrapped.
        this.contractProvider = (Provider) DoubleCheck.provider(this.presenterProvider);
    }

    @Override
    public StateHolder<ReminderState> getStateHolder() {
        return stateHolderProvider.get();
    }

    /**
     * The factory produces ReminderPresenter but this returns ReminderContract; the raw cast in
     * initialize bridges the two provider types.
     */
    @Override
    public ReminderContract getPresenter() {
        return contractProvider.get();
    }

    private static final class EditorStarterProvider implements Provider<EditorStarter> {

        private final ComponentHolder componentHolder;

        EditorStarterProvider(ComponentHolder componentHolder) {
            this.componentHolder = componentHolder;
        }

        @Override
        public EditorStarter get() {
            // When the ComponentHolder is a ComponentImpl, each get yields a new EditorStarterImpl, because
            // that class does not cache.
            return Preconditions.checkComponentNotNull(componentHolder.getEditorStarter());
        }
    }

    /**
     * Calls getRouter on every get and passes the result through
     * Preconditions.checkComponentNotNull before returning it.
     */
    private static final class RouterProvider implements Provider<Router> {

        private final NavigationProvider navigationProvider;

        RouterProvider(NavigationProvider navigationProvider) {
            this.navigationProvider = navigationProvider;
        }

        @Override
        public Router get() {
            return Preconditions.checkComponentNotNull(navigationProvider.getRouter());
        }
    }

    /**
     * Holds the same AlarmComponentApi instance that ReminderAnalyticsProvider holds, and calls
     * getReminderScreens on every get.
     */
    private static final class ReminderScreensProvider implements Provider<ReminderScreens> {

        private final AlarmComponentApi alarmComponentApi;

        ReminderScreensProvider(AlarmComponentApi alarmComponentApi) {
            this.alarmComponentApi = alarmComponentApi;
        }

        @Override
        public ReminderScreens get() {
            return Preconditions.checkComponentNotNull(alarmComponentApi.getReminderScreens());
        }
    }

    /**
     * Calls getDateHelper on the stored AppEnvironment each time get runs.
     */
    private static final class DateHelperProvider implements Provider<DateHelper> {

        private final AppEnvironment appEnvironment;

        DateHelperProvider(AppEnvironment appEnvironment) {
            this.appEnvironment = appEnvironment;
        }

        @Override
        public DateHelper get() {
            return Preconditions.checkComponentNotNull(appEnvironment.getDateHelper());
        }
    }

    private static final class ReminderAnalyticsProvider implements Provider<ReminderAnalytics> {

        private final AlarmComponentApi alarmComponentApi;

        ReminderAnalyticsProvider(AlarmComponentApi alarmComponentApi) {
            this.alarmComponentApi = alarmComponentApi;
        }

        @Override
        public ReminderAnalytics get() {
            return Preconditions.checkComponentNotNull(alarmComponentApi.getReminderAnalytics());
        }
    }

    private static final class BuilderImpl implements Factory {

        @Override
        public NotesComponent create(ReminderResultView view, ToolbarView toolbarView, TimePickerView timePickerView, ActionButtonView plainActionButtonView, ActionButtonView actionButtonView, ReminderArguments arguments, NavigationProvider navigationProvider, AppEnvironment appEnvironment, AlarmComponentApi alarmComponentApi, ComponentHolder componentHolder) {

            // Each of the ten arguments is checked before anything is built, so a null argument
            // stops creation before a component exists.
            Preconditions.checkNotNull(view);
            Preconditions.checkNotNull(toolbarView);
            Preconditions.checkNotNull(timePickerView);
            Preconditions.checkNotNull(plainActionButtonView);
            Preconditions.checkNotNull(actionButtonView);
            Preconditions.checkNotNull(arguments);
            Preconditions.checkNotNull(navigationProvider);
            Preconditions.checkNotNull(appEnvironment);
            Preconditions.checkNotNull(alarmComponentApi);
            Preconditions.checkNotNull(componentHolder);
            // Reordered into the constructor's order: navigationProvider, appEnvironment, alarmComponentApi and componentHolder lead, and
            // the rest follow as create declared them.
            return new DaggerNotesComponent(
                navigationProvider,
                appEnvironment,
                alarmComponentApi,
                componentHolder,
                view,
                toolbarView,
                timePickerView,
                plainActionButtonView,
                actionButtonView,
                arguments
            );
        }
    }
}

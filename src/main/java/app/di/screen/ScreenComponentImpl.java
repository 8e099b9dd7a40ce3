/*
 * Builds the object graph for the reminder calendar screen by hand. The factory null-checks the
 * eight inputs, and the private constructor then runs initialize once. initialize turns each input
 * into a Provider and hands them to CalendarPresenterFactory to get the presenter provider. The
 * views and arguments are wrapped as fixed-instance providers. Router, ReminderScreens, DateHelper
 * and ReminderAnalytics are read from the outside sources whenever their provider's get() is
 * called. The StateHolder and presenter providers are wrapped in DoubleCheck, and the two public
 * getters read those wrapped providers.
 */
package app.di.screen;

import app.alarm.AlarmComponentApi;
import app.alarm.api.AppEnvironment;
import app.alarm.api.DateHelper;
import app.navigation.api.NavigationProvider;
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

public final class ScreenComponentImpl implements ScreenComponent {

    /**
     * Fixed-instance providers for the five screen-specific inputs, set once in initialize.
     */
    private Provider<CalendarScreen> calendarScreenProvider;
    private Provider<ToolbarView> toolbarViewProvider;
    private Provider<CalendarWidget> calendarWidgetProvider;
    private Provider<ActionButtonView> actionButtonViewProvider;
    private Provider<ReminderArguments> reminderArgumentsProvider;
    /**
     * These four read from NavigationProvider, AlarmComponentApi or AppEnvironment on each get(),
     * not when they are built.
     */
    private Provider<Router> routerProvider;
    private Provider<ReminderAnalytics> reminderAnalyticsProvider;
    /**
     * DoubleCheck-wrapped, and this exact provider is also passed to CalendarPresenterFactory, so
     * getStateHolder() and the presenter work on the same holder.
     */
    private Provider<StateHolder<DateState>> stateHolderProvider;
    private Provider<ReminderScreens> reminderScreensProvider;
    private Provider<DateHelper> dateHelperProvider;
    /**
     * The unwrapped presenter provider. getPresenter() reads only reminderScreenProvider, never
     * this field directly.
     */
    private Provider<CalendarPresenter> calendarPresenterProvider;
    private Provider<ReminderScreen> reminderScreenProvider;


    /**
     * Private, so it is reached only through Factory, which has already rejected null inputs.
     */
    private ScreenComponentImpl(NavigationProvider navigationProviderParam,
                                AppEnvironment appEnvironmentParam,
                                AlarmComponentApi alarmComponentApiParam,
                                CalendarScreen calendarScreenParam,
                                ToolbarView toolbarViewParam,
                                CalendarWidget calendarWidgetParam,
                                ActionButtonView actionButtonViewParam,
                                ReminderArguments reminderArgumentsParam) {

        initialize(navigationProviderParam, appEnvironmentParam, alarmComponentApiParam, calendarScreenParam, toolbarViewParam, calendarWidgetParam, actionButtonViewParam, reminderArgumentsParam);

    }

    /**
     * Each call returns a new Factory; Factory holds no fields, so any two of them behave the
     * same.
     */
    public static ComponentFactory factory() {
        return new Factory();
    }

    @Override
    public StateHolder<DateState> getStateHolder() {
        return stateHolderProvider.get();
    }


    @Override
    public ReminderScreen getPresenter() {
        return reminderScreenProvider.get();
    }


    /**
     * Assignment order matters. Java passes the current field values to
     * CalendarPresenterFactory.create, so every provider it takes must already be set above that
     * call. A field still null at that point would stay null inside the presenter provider, even
     * if it were assigned later.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final NavigationProvider navigationProviderParam, final AppEnvironment appEnvironmentParam, final AlarmComponentApi alarmComponentApiParam, final CalendarScreen calendarScreenParam, final ToolbarView toolbarViewParam, final CalendarWidget calendarWidgetParam, final ActionButtonView actionButtonViewParam, final ReminderArguments reminderArgumentsParam) {

        // The inputs were null-checked by Factory, so each of these wraps a real instance.
        this.calendarScreenProvider = InstanceFactory.create(calendarScreenParam);
        this.toolbarViewProvider = InstanceFactory.create(toolbarViewParam);
        this.calendarWidgetProvider = InstanceFactory.create(calendarWidgetParam);
        this.actionButtonViewProvider = InstanceFactory.create(actionButtonViewParam);
        this.reminderArgumentsProvider = InstanceFactory.create(reminderArgumentsParam);
        // The Router is taken from the NavigationProvider lazily, when the presenter provider asks
        // for it.
        this.routerProvider = new RouterProviderImpl(navigationProviderParam);
        this.reminderAnalyticsProvider = new ReminderAnalyticsProviderImpl(alarmComponentApiParam);
        // Wrapped so one StateHolder is shared by the presenter and by getStateHolder().
        this.stateHolderProvider = DoubleCheck.provider(StateHolderProvider.<DateState>getInstance());
        this.dateHelperProvider = new DateHelperProviderImpl(appEnvironmentParam);
        this.reminderScreensProvider = new ReminderScreensProviderImpl(alarmComponentApiParam);
        // Arguments are positional and must follow CalendarPresenterFactory.create's parameter
        // order.
        this.calendarPresenterProvider = CalendarPresenterFactory.create(calendarScreenProvider, toolbarViewProvider, calendarWidgetProvider, actionButtonViewProvider, reminderArgumentsProvider, routerProvider, reminderScreensProvider, stateHolderProvider, dateHelperProvider, reminderAnalyticsProvider);
        // Wrapping in DoubleCheck, as with the StateHolder, makes repeated getPresenter() calls
        // share one presenter for this component. The raw cast retypes the CalendarPresenter
        // provider as a ReminderScreen provider.
        this.reminderScreenProvider = (Provider) DoubleCheck.provider(calendarPresenterProvider);

    }

    private static final class Factory implements ComponentFactory {
        @Override
        public ScreenComponent create(CalendarScreen calendarScreen, ToolbarView toolbarView, CalendarWidget calendarWidget, ActionButtonView actionButtonView, ReminderArguments reminderArguments, NavigationProvider navigationProvider, AppEnvironment appEnvironment, AlarmComponentApi alarmComponentApi) {
            // Checking all eight inputs here makes a null fail at create(), before any provider is
            // built.
            Preconditions.checkNotNull(calendarScreen);
            Preconditions.checkNotNull(toolbarView);
            Preconditions.checkNotNull(calendarWidget);
            Preconditions.checkNotNull(actionButtonView);
            Preconditions.checkNotNull(reminderArguments);
            Preconditions.checkNotNull(navigationProvider);
            Preconditions.checkNotNull(appEnvironment);
            Preconditions.checkNotNull(alarmComponentApi);
            return new ScreenComponentImpl(navigationProvider, appEnvironment, alarmComponentApi, calendarScreen, toolbarView, calendarWidget, actionButtonView, reminderArguments);
        }
    }

    /**
     * Defers reading the router until get(), so the router is taken from the NavigationProvider
     * only when a consumer asks for it.
     */
    private static final class RouterProviderImpl implements Provider<Router> {
        private final NavigationProvider source;


        RouterProviderImpl(NavigationProvider source) {
            this.source = source;
        }

        @Override
        public Router get() {
            // checkComponentNotNull rejects a null router here, where the cause is clear, instead
            // of letting it reach the presenter.
            return Preconditions.checkComponentNotNull(source.getRouter());
        }

    }

    /**
     * Same lazy pattern as RouterProviderImpl, reading ReminderScreens from AlarmComponentApi.
     */
    private static final class ReminderScreensProviderImpl implements Provider<ReminderScreens> {
        private final AlarmComponentApi source;


        ReminderScreensProviderImpl(AlarmComponentApi source) {
            this.source = source;
        }

        @Override
        public ReminderScreens get() {
            return Preconditions.checkComponentNotNull(source.getReminderScreens());
        }

    }

    /**
     * Same lazy pattern, reading DateHelper from AppEnvironment.
     */
    private static final class DateHelperProviderImpl implements Provider<DateHelper> {
        private final AppEnvironment source;


        DateHelperProviderImpl(AppEnvironment source) {
            this.source = source;
        }

        @Override
        public DateHelper get() {
            return Preconditions.checkComponentNotNull(source.getDateHelper());
        }

    }

    /**
     * Same lazy pattern, reading ReminderAnalytics from AlarmComponentApi, the same source used by
     * ReminderScreensProviderImpl.
     */
    private static final class ReminderAnalyticsProviderImpl implements Provider<ReminderAnalytics> {
        private final AlarmComponentApi source;


        ReminderAnalyticsProviderImpl(AlarmComponentApi source) {
            this.source = source;
        }

        @Override
        public ReminderAnalytics get() {
            return Preconditions.checkComponentNotNull(source.getReminderAnalytics());
        }

    }
}

package app.reminder.date;

import app.alarm.api.DateHelper;
import app.reminder2.ReminderScreens;
import app.reminders.ReminderAnalytics;
import app.ui.base.StateHolder;

import app.navigation.cicerone.f_2;

import widgets.ActionButtonView;
import widgets.CalendarWidget;
import widgets.ToolbarView;

/**
 * Builds a new CalendarPresenter on each get(). Whether the dependencies are shared between
 * presenters depends on the providers passed in.
 */
public final class CalendarPresenterFactory implements l9.d_2<CalendarPresenter> {
    private final ja.a_2<CalendarScreen> viewProvider;
    private final ja.a_2<ToolbarView> toolbarViewProvider;
    private final ja.a_2<CalendarWidget> calendarViewProvider;
    private final ja.a_2<ActionButtonView> actionButtonViewProvider;
    private final ja.a_2<ReminderArguments> argumentsProvider;
    private final ja.a_2<f_2> routerProvider;
    private final ja.a_2<ReminderScreens> reminderStarterProvider;
    private final ja.a_2<StateHolder<DateState>> stateHandlerProvider;
    private final ja.a_2<DateHelper> dateTimeUtilsProvider;
    private final ja.a_2<ReminderAnalytics> analyticsProvider;

    /**
     * Only stores the providers; nothing is resolved until get() is called.
     */
    public CalendarPresenterFactory(ja.a_2<CalendarScreen> viewProvider, ja.a_2<ToolbarView> toolbarViewProvider, ja.a_2<CalendarWidget> calendarViewProvider, ja.a_2<ActionButtonView> actionButtonViewProvider, ja.a_2<ReminderArguments> argumentsProvider,
                                    ja.a_2<f_2> routerProvider, ja.a_2<ReminderScreens> reminderStarterProvider, ja.a_2<StateHolder<DateState>> stateHandlerProvider, ja.a_2<DateHelper> dateTimeUtilsProvider, ja.a_2<ReminderAnalytics> analyticsProvider) {
        super();
        this.viewProvider = viewProvider;
        this.toolbarViewProvider = toolbarViewProvider;
        this.calendarViewProvider = calendarViewProvider;
        this.actionButtonViewProvider = actionButtonViewProvider;
        this.argumentsProvider = argumentsProvider;
        this.routerProvider = routerProvider;
        this.reminderStarterProvider = reminderStarterProvider;
        this.stateHandlerProvider = stateHandlerProvider;
        this.dateTimeUtilsProvider = dateTimeUtilsProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public CalendarPresenter get() {
        // Each provider is called once per get(), in the same order as newInstance's parameters,
        // so the positional arguments below line up.
        CalendarScreen view = this.viewProvider.get();
        ToolbarView toolbarView = this.toolbarViewProvider.get();
        CalendarWidget calendarView = this.calendarViewProvider.get();
        ActionButtonView actionButtonView = this.actionButtonViewProvider.get();
        ReminderArguments arguments = this.argumentsProvider.get();
        f_2 router = this.routerProvider.get();
        ReminderScreens reminderStarter = this.reminderStarterProvider.get();
        StateHolder<DateState> stateHandler = this.stateHandlerProvider.get();
        DateHelper dateTimeUtils = this.dateTimeUtilsProvider.get();
        ReminderAnalytics analytics = this.analyticsProvider.get();
        return newInstance(view, toolbarView, calendarView, actionButtonView, arguments, router, reminderStarter,
                stateHandler, dateTimeUtils, analytics);
    }

    /**
     * Static entry point that takes the same ten providers in the same order as the constructor.
     */
    public static CalendarPresenterFactory create(ja.a_2<CalendarScreen> viewProvider, ja.a_2<ToolbarView> toolbarViewProvider, ja.a_2<CalendarWidget> calendarViewProvider, ja.a_2<ActionButtonView> actionButtonViewProvider, ja.a_2<ReminderArguments> argumentsProvider, ja.a_2<f_2> routerProvider, ja.a_2<ReminderScreens> reminderStarterProvider, ja.a_2<StateHolder<DateState>> stateHandlerProvider, ja.a_2<DateHelper> dateTimeUtilsProvider, ja.a_2<ReminderAnalytics> analyticsProvider) {
        return new CalendarPresenterFactory(viewProvider, toolbarViewProvider, calendarViewProvider, actionButtonViewProvider, argumentsProvider, routerProvider, reminderStarterProvider, stateHandlerProvider, dateTimeUtilsProvider, analyticsProvider);
    }

    /**
     * Builds the presenter from already resolved instances. The parameter order must match
     * CalendarPresenter's constructor, because several parameters could be swapped without a
     * compile error only if their types matched.
     */
    public static CalendarPresenter newInstance(CalendarScreen view, ToolbarView toolbarView, CalendarWidget calendarView, ActionButtonView actionButtonView, ReminderArguments arguments, f_2 router, ReminderScreens internalReminderStarter, StateHolder<DateState> stateHandler, DateHelper dateTimeUtils, ReminderAnalytics reminderAnalyticsInteractor) {
        return new CalendarPresenter(view, toolbarView, calendarView, actionButtonView, arguments, router, internalReminderStarter, stateHandler, dateTimeUtils, reminderAnalyticsInteractor);
    }
}

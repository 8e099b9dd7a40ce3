/*
 * Builds CalendarPresenter instances for dependency injection by holding one Provider per
 * constructor argument. get() asks each provider for a value and passes them to newInstance, which
 * calls the presenter constructor; create() is the static way to build the factory itself. Every
 * call to get() returns a new presenter, while whether its arguments are new or shared is left to
 * the providers.
 */
package app.reminder.date;

import javax.inject.Provider;

import di.support.Factory;

import app.alarm.api.DateHelper;
import app.reminder2.ReminderScreens;
import app.reminders.ReminderAnalytics;
import app.ui.base.StateHolder;

import app.navigation.cicerone.Router;

import ui.views.ActionButtonView;
import widgets.CalendarWidget;
import ui.views.ToolbarView;

public final class CalendarPresenterFactory implements Factory<CalendarPresenter> {
    /**
     * Providers are stored rather than their values, so nothing is resolved until get() is called.
     */
    private final Provider<CalendarScreen> viewProvider;
    private final Provider<ToolbarView> toolbarViewProvider;
    private final Provider<CalendarWidget> calendarWidgetProvider;
    private final Provider<ActionButtonView> actionButtonViewProvider;
    private final Provider<ReminderArguments> argumentsProvider;
    private final Provider<Router> routerProvider;
    private final Provider<ReminderScreens> reminderScreensProvider;
    private final Provider<StateHolder<DateState>> stateHolderProvider;
    private final Provider<DateHelper> dateHelperProvider;
    private final Provider<ReminderAnalytics> reminderAnalyticsProvider;

    /**
     * No null checks here; a null provider only shows up as a NullPointerException when get()
     * calls it.
     */
    public CalendarPresenterFactory(Provider<CalendarScreen> viewProvider, Provider<ToolbarView> toolbarViewProvider, Provider<CalendarWidget> calendarWidgetProvider, Provider<ActionButtonView> actionButtonViewProvider, Provider<ReminderArguments> argumentsProvider,
                                    Provider<Router> routerProvider, Provider<ReminderScreens> reminderScreensProvider, Provider<StateHolder<DateState>> stateHolderProvider, Provider<DateHelper> dateHelperProvider, Provider<ReminderAnalytics> reminderAnalyticsProvider) {
        super();
        this.viewProvider = viewProvider;
        this.toolbarViewProvider = toolbarViewProvider;
        this.calendarWidgetProvider = calendarWidgetProvider;
        this.actionButtonViewProvider = actionButtonViewProvider;
        this.argumentsProvider = argumentsProvider;
        this.routerProvider = routerProvider;
        this.reminderScreensProvider = reminderScreensProvider;
        this.stateHolderProvider = stateHolderProvider;
        this.dateHelperProvider = dateHelperProvider;
        this.reminderAnalyticsProvider = reminderAnalyticsProvider;
    }

    @Override
    public CalendarPresenter get() {
        // Providers are queried once each, in the presenter's parameter order; a null from any of
        // them is rejected by the presenter constructor's non-null checks.
        CalendarScreen view = this.viewProvider.get();
        ToolbarView toolbarView = this.toolbarViewProvider.get();
        CalendarWidget calendarWidget = this.calendarWidgetProvider.get();
        ActionButtonView actionButtonView = this.actionButtonViewProvider.get();
        ReminderArguments arguments = this.argumentsProvider.get();
        Router router = this.routerProvider.get();
        ReminderScreens reminderScreens = this.reminderScreensProvider.get();
        StateHolder<DateState> stateHolder = this.stateHolderProvider.get();
        DateHelper dateHelper = this.dateHelperProvider.get();
        ReminderAnalytics reminderAnalytics = this.reminderAnalyticsProvider.get();
        // Arguments must stay in the same order as the CalendarPresenter constructor, since
        // newInstance passes them on positionally.
        return newInstance(view, toolbarView, calendarWidget, actionButtonView, arguments, router, reminderScreens,
                stateHolder, dateHelper, reminderAnalytics);
    }

    /**
     * Equivalent to calling the constructor; it adds no checks or caching.
     */
    public static CalendarPresenterFactory create(Provider<CalendarScreen> viewProvider, Provider<ToolbarView> toolbarViewProvider, Provider<CalendarWidget> calendarWidgetProvider, Provider<ActionButtonView> actionButtonViewProvider, Provider<ReminderArguments> argumentsProvider, Provider<Router> routerProvider, Provider<ReminderScreens> reminderScreensProvider, Provider<StateHolder<DateState>> stateHolderProvider, Provider<DateHelper> dateHelperProvider, Provider<ReminderAnalytics> reminderAnalyticsProvider) {
        return new CalendarPresenterFactory(viewProvider, toolbarViewProvider, calendarWidgetProvider, actionButtonViewProvider, argumentsProvider, routerProvider, reminderScreensProvider, stateHolderProvider, dateHelperProvider, reminderAnalyticsProvider);
    }

    /**
     * Builds the presenter directly from concrete values without any providers; get() delegates
     * here, so both routes share one construction path.
     */
    public static CalendarPresenter newInstance(CalendarScreen view, ToolbarView toolbarView, CalendarWidget calendarWidget, ActionButtonView actionButtonView, ReminderArguments arguments, Router router, ReminderScreens reminderScreens, StateHolder<DateState> stateHolder, DateHelper dateHelper, ReminderAnalytics reminderAnalytics) {
        return new CalendarPresenter(view, toolbarView, calendarWidget, actionButtonView, arguments, router, reminderScreens, stateHolder, dateHelper, reminderAnalytics);
    }
}

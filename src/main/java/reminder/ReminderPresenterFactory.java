/*
 * Factory that builds a ReminderPresenter from twelve providers, one per constructor argument. get
 * resolves every provider on each call and hands the values to newInstance, which calls the
 * constructor in the same order. create is a static way to build the factory itself. newInstance
 * lets a caller construct the presenter from values it already holds, without providers.
 */
package reminder;

import javax.inject.Provider;

import di.support.Factory;

import app.alarm.api.DateHelper;
import app.editor.api.EditorStarter;
import app.navigation.cicerone.Router;
import app.reminder2.ReminderScreens;
import app.reminders.ReminderAnalytics;
import app.ui.base.StateHolder;

import ui.views.ActionButtonView;
import ui.views.TimePickerView;
import ui.views.ToolbarView;

public final class ReminderPresenterFactory implements Factory<ReminderPresenter> {

    /**
     * No null checks are made on the providers here; the presenter constructor checks the values
     * they return.
     */
    private final Provider<ReminderResultView> viewProvider;

    private final Provider<ToolbarView> toolbarViewProvider;

    private final Provider<TimePickerView> timePickerViewProvider;

    /**
     * The two ActionButtonView providers share a type, so only their position tells the plain
     * button from the main one. Swapping them would swap the labels and click flows the presenter
     * wires to each button.
     */
    private final Provider<ActionButtonView> plainActionButtonViewProvider;

    private final Provider<ActionButtonView> actionButtonViewProvider;

    /**
     * Provides the arguments from which the presenter takes the selected date and the reminder
     * params.
     */
    private final Provider<ReminderArguments> argumentsProvider;

    private final Provider<Router> routerProvider;

    private final Provider<EditorStarter> editorStarterProvider;

    private final Provider<ReminderScreens> reminderScreensProvider;

    /**
     * Provides the holder that the presenter uses for state seeding, rendering, picker updates and
     * the button flows.
     */
    private final Provider<StateHolder<ReminderState>> stateHolderProvider;

    private final Provider<DateHelper> dateHelperProvider;

    private final Provider<ReminderAnalytics> reminderAnalyticsProvider;

    public ReminderPresenterFactory(
            Provider<ReminderResultView> viewProvider,
            Provider<ToolbarView> toolbarViewProvider,
            Provider<TimePickerView> timePickerViewProvider,
            Provider<ActionButtonView> plainActionButtonViewProvider,
            Provider<ActionButtonView> actionButtonViewProvider,
            Provider<ReminderArguments> argumentsProvider,
            Provider<Router> routerProvider,
            Provider<EditorStarter> editorStarterProvider,
            Provider<ReminderScreens> reminderScreensProvider,
            Provider<StateHolder<ReminderState>> stateHolderProvider,
            Provider<DateHelper> dateHelperProvider,
            Provider<ReminderAnalytics> reminderAnalyticsProvider) {
        this.viewProvider = viewProvider;
        this.toolbarViewProvider = toolbarViewProvider;
        this.timePickerViewProvider = timePickerViewProvider;
        this.plainActionButtonViewProvider = plainActionButtonViewProvider;
        this.actionButtonViewProvider = actionButtonViewProvider;
        this.argumentsProvider = argumentsProvider;
        this.routerProvider = routerProvider;
        this.editorStarterProvider = editorStarterProvider;
        this.reminderScreensProvider = reminderScreensProvider;
        this.stateHolderProvider = stateHolderProvider;
        this.dateHelperProvider = dateHelperProvider;
        this.reminderAnalyticsProvider = reminderAnalyticsProvider;
    }

    @Override
    public ReminderPresenter get() {
        // Every call asks each provider again, so whether two presenters share an instance depends
        // on each provider's own scoping.
        return newInstance(
                viewProvider.get(),
                toolbarViewProvider.get(),
                timePickerViewProvider.get(),
                plainActionButtonViewProvider.get(),
                actionButtonViewProvider.get(),
                argumentsProvider.get(),
                routerProvider.get(),
                editorStarterProvider.get(),
                reminderScreensProvider.get(),
                stateHolderProvider.get(),
                dateHelperProvider.get(),
                reminderAnalyticsProvider.get());
    }

    /**
     * The parameter order mirrors the constructor, and positions matter because the two
     * ActionButtonView parameters share a type.
     */
    public static ReminderPresenterFactory create(
            Provider<ReminderResultView> viewProvider,
            Provider<ToolbarView> toolbarViewProvider,
            Provider<TimePickerView> timePickerViewProvider,
            Provider<ActionButtonView> plainActionButtonViewProvider,
            Provider<ActionButtonView> actionButtonViewProvider,
            Provider<ReminderArguments> argumentsProvider,
            Provider<Router> routerProvider,
            Provider<EditorStarter> editorStarterProvider,
            Provider<ReminderScreens> reminderScreensProvider,
            Provider<StateHolder<ReminderState>> stateHolderProvider,
            Provider<DateHelper> dateHelperProvider,
            Provider<ReminderAnalytics> reminderAnalyticsProvider) {
        return new ReminderPresenterFactory(
                viewProvider,
                toolbarViewProvider,
                timePickerViewProvider,
                plainActionButtonViewProvider,
                actionButtonViewProvider,
                argumentsProvider,
                routerProvider,
                editorStarterProvider,
                reminderScreensProvider,
                stateHolderProvider,
                dateHelperProvider,
                reminderAnalyticsProvider);
    }

    /**
     * Direct construction path used by get. The presenter constructor rejects any null value
     * passed here.
     */
    public static ReminderPresenter newInstance(
            ReminderResultView view,
            ToolbarView toolbarView,
            TimePickerView timePickerView,
            ActionButtonView plainActionButtonView,
            ActionButtonView actionButtonView,
            ReminderArguments arguments,
            Router router,
            EditorStarter editorStarter,
            ReminderScreens reminderScreens,
            StateHolder<ReminderState> stateHolder,
            DateHelper dateHelper,
            ReminderAnalytics reminderAnalytics) {
        return new ReminderPresenter(
                view,
                toolbarView,
                timePickerView,
                plainActionButtonView,
                actionButtonView,
                arguments,
                router,
                editorStarter,
                reminderScreens,
                stateHolder,
                dateHelper,
                reminderAnalytics);
    }
}

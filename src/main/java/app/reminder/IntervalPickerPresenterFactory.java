/*
 * Dependency-injection factory that builds an IntervalPickerPresenter from nine Providers, one per
 * constructor dependency. The providers are stored at construction and resolved only when a
 * presenter is requested. Construction itself goes through newInstance, so get() and any caller
 * holding ready dependencies build the presenter the same way.
 */
package app.reminder;

import app.editor.api.EditorStarter;
import app.reminders.ReminderAnalytics;
import app.ui.base.StateHolder;
import ui.views.ActionButtonView;
import ui.views.ToolbarView;
import di.support.Factory;
import javax.inject.Provider;
import app.navigation.cicerone.Router;

public final class IntervalPickerPresenterFactory implements Factory<IntervalPickerPresenter> {
    /**
     * Each Provider is held unresolved, and nothing is fetched from it until get() runs.
     */
    private final Provider<IntervalPickerView> viewProvider;
    private final Provider<ToolbarView> toolbarViewProvider;
    private final Provider<IntervalPickerWidget> intervalPickerWidgetProvider;
    private final Provider<ActionButtonView> actionButtonViewProvider;
    private final Provider<Arguments> argumentsProvider;
    private final Provider<Router> routerProvider;
    private final Provider<EditorStarter> editorStarterProvider;
    private final Provider<StateHolder<IntervalState>> stateHolderProvider;
    private final Provider<ReminderAnalytics> reminderAnalyticsProvider;

    public IntervalPickerPresenterFactory(
        Provider<IntervalPickerView> viewProvider,
        Provider<ToolbarView> toolbarViewProvider,
        Provider<IntervalPickerWidget> intervalPickerWidgetProvider,
        Provider<ActionButtonView> actionButtonViewProvider,
        Provider<Arguments> argumentsProvider,
        Provider<Router> routerProvider,
        Provider<EditorStarter> editorStarterProvider,
        Provider<StateHolder<IntervalState>> stateHolderProvider,
        Provider<ReminderAnalytics> reminderAnalyticsProvider) {
        this.viewProvider = viewProvider;
        this.toolbarViewProvider = toolbarViewProvider;
        this.intervalPickerWidgetProvider = intervalPickerWidgetProvider;
        this.actionButtonViewProvider = actionButtonViewProvider;
        this.argumentsProvider = argumentsProvider;
        this.routerProvider = routerProvider;
        this.editorStarterProvider = editorStarterProvider;
        this.stateHolderProvider = stateHolderProvider;
        this.reminderAnalyticsProvider = reminderAnalyticsProvider;
    }

    /**
     * Calls get() on every provider in constructor order and passes the results positionally to
     * newInstance. Whether repeated calls return fresh or shared dependencies depends on each
     * provider's scope, not on this factory.
     */
    @Override
    public IntervalPickerPresenter get() {
        return newInstance(this.viewProvider.get(), this.toolbarViewProvider.get(), this.intervalPickerWidgetProvider.get(), this.actionButtonViewProvider.get(), this.argumentsProvider.get(), this.routerProvider.get(), this.editorStarterProvider.get(), this.stateHolderProvider.get(), this.reminderAnalyticsProvider.get());
    }

    /**
     * Equivalent to calling the constructor directly: it only stores the providers and resolves
     * none of them.
     */
    public static IntervalPickerPresenterFactory create(
        Provider<IntervalPickerView> viewProvider,
        Provider<ToolbarView> toolbarViewProvider,
        Provider<IntervalPickerWidget> intervalPickerWidgetProvider,
        Provider<ActionButtonView> actionButtonViewProvider,
        Provider<Arguments> argumentsProvider,
        Provider<Router> routerProvider,
        Provider<EditorStarter> editorStarterProvider,
        Provider<StateHolder<IntervalState>> stateHolderProvider,
        Provider<ReminderAnalytics> reminderAnalyticsProvider) {
        return new IntervalPickerPresenterFactory(viewProvider, toolbarViewProvider, intervalPickerWidgetProvider, actionButtonViewProvider, argumentsProvider, routerProvider, editorStarterProvider, stateHolderProvider, reminderAnalyticsProvider);
    }

    /**
     * Builds a presenter from dependencies that are already resolved, bypassing the providers.
     * get() delegates here, so the argument order must match the presenter constructor.
     */
    public static IntervalPickerPresenter newInstance(
        IntervalPickerView view,
        ToolbarView toolbarView,
        IntervalPickerWidget intervalPickerWidget,
        ActionButtonView actionButtonView,
        Arguments arguments,
        Router router,
        EditorStarter editorStarter,
        StateHolder<IntervalState> stateHolder,
        ReminderAnalytics reminderAnalytics) {
        return new IntervalPickerPresenter(
            view,
            toolbarView,
            intervalPickerWidget,
            actionButtonView,
            arguments,
            router,
            editorStarter,
            stateHolder,
            reminderAnalytics);
    }
}

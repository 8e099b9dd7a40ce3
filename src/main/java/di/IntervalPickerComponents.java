/*
 * Builds the repeat-interval screen's object graph from the nine arguments of its factory. The
 * factory checks them, then the constructor wraps the fixed views and arguments as instance
 * providers and the app-level sources as small lookup providers, and hands all of them to
 * IntervalPickerPresenterFactory. getPresenter and getStateHolder only read the two stored
 * providers; the presenter itself comes from presenterProvider.get(), not from the constructor.
 */
package di;

import app.alarm.AlarmComponentApi;
import app.alarm.api.AppEnvironment;
import app.component.api.ComponentHolder;
import app.editor.api.EditorStarter;
import app.navigation.api.NavigationProvider;
import app.navigation.cicerone.Router;
import app.reminder.Arguments;
import app.reminder.IntervalPickerPresenterFactory;
import app.reminder.IntervalPickerView;
import app.reminder.IntervalPickerWidget;
import app.reminder.IntervalState;
import app.reminder.ReminderScreen;
import app.reminders.ReminderAnalytics;
import app.ui.base.StateHolder;
import app.ui.base.StateHolderProvider;

import di.support.DoubleCheck;
import di.support.InstanceFactory;
import di.support.Preconditions;

import javax.inject.Provider;

import ui.views.ActionButtonView;
import ui.views.ToolbarView;

/**
 * Wires the repeat-interval screen. The state holder and the presenter are cached, so the fragment
 * and the presenter share one holder; the router, editor starter and analytics are read from their
 * sources on each get().
 */
public final class IntervalPickerComponents implements IntervalPickerComponent {

    /**
     * Shared by getStateHolder and, through the presenter factory, by the presenter, so both ends
     * see the same IntervalState holder.
     */
    private final Provider<StateHolder<IntervalState>> stateHolderProvider;
    private final Provider<ReminderScreen> presenterProvider;

    /**
     * The raw Provider cast below lets the presenter factory's provider be stored as
     * Provider<ReminderScreen>; the suppression covers that unchecked conversion.
     */
    @SuppressWarnings("unchecked")
    private IntervalPickerComponents(IntervalPickerView view, ToolbarView toolbarView, IntervalPickerWidget intervalPickerWidget,
                                     ActionButtonView actionButtonView, Arguments arguments, NavigationProvider navigationProvider,
                                     AlarmComponentApi alarmComponentApi, ComponentHolder componentHolder) {
        // Assigned before presenterProvider because the presenter factory takes this very field;
        // in the other order the field would still be null when passed.
        this.stateHolderProvider = DoubleCheck.provider(StateHolderProvider.<IntervalState>getInstance());
        // The five screen objects are wrapped as fixed instances, while the router, editor starter
        // and analytics get providers that ask their source again on each get, so a value the
        // source gains after creation is still seen.
        this.presenterProvider = (Provider) DoubleCheck.provider(IntervalPickerPresenterFactory.create(
                InstanceFactory.create(view),
                InstanceFactory.create(toolbarView),
                InstanceFactory.create(intervalPickerWidget),
                InstanceFactory.create(actionButtonView),
                InstanceFactory.create(arguments),
                new RouterProvider(navigationProvider),
                new EditorStarterProvider(componentHolder),
                stateHolderProvider,
                new AnalyticsProvider(alarmComponentApi)));
    }

    public static IntervalPickerComponent.Factory factory() {
        return new Factory();
    }

    @Override
    public ReminderScreen getPresenter() {
        return presenterProvider.get();
    }

    @Override
    public StateHolder<IntervalState> getStateHolder() {
        return stateHolderProvider.get();
    }

    private static final class Factory implements IntervalPickerComponent.Factory {
        @Override
        public IntervalPickerComponent create(IntervalPickerView view, ToolbarView toolbarView, IntervalPickerWidget intervalPickerWidget,
                                              ActionButtonView actionButtonView, Arguments arguments, NavigationProvider navigationProvider,
                                              AppEnvironment appEnvironment, AlarmComponentApi alarmComponentApi, ComponentHolder componentHolder) {
            // All nine checks run before the constructor, so a null argument stops creation before
            // any provider is wired.
            Preconditions.checkNotNull(view);
            Preconditions.checkNotNull(toolbarView);
            Preconditions.checkNotNull(intervalPickerWidget);
            Preconditions.checkNotNull(actionButtonView);
            Preconditions.checkNotNull(arguments);
            Preconditions.checkNotNull(navigationProvider);
            Preconditions.checkNotNull(appEnvironment);
            Preconditions.checkNotNull(alarmComponentApi);
            Preconditions.checkNotNull(componentHolder);
            return new IntervalPickerComponents(view, toolbarView, intervalPickerWidget, actionButtonView, arguments,
                    navigationProvider, alarmComponentApi, componentHolder);
        }
    }

    /**
     * Defers reading the router until the presenter asks for one, so the NavigationProvider need
     * not hold a router yet when the component is created.
     */
    private static final class RouterProvider implements Provider<Router> {
        private final NavigationProvider source;

        RouterProvider(NavigationProvider source) {
            this.source = source;
        }

        @Override
        public Router get() {
            // The router passes through checkComponentNotNull rather than being returned directly,
            // so a null router is checked at the moment of use, not at creation.
            return Preconditions.checkComponentNotNull(source.getRouter());
        }
    }

    private static final class EditorStarterProvider implements Provider<EditorStarter> {
        private final ComponentHolder source;

        EditorStarterProvider(ComponentHolder source) {
            this.source = source;
        }

        @Override
        public EditorStarter get() {
            // Read from the ComponentHolder on each call, not once, and checked the same way as
            // the router.
            return Preconditions.checkComponentNotNull(source.getEditorStarter());
        }
    }

    private static final class AnalyticsProvider implements Provider<ReminderAnalytics> {
        private final AlarmComponentApi source;

        AnalyticsProvider(AlarmComponentApi source) {
            this.source = source;
        }

        @Override
        public ReminderAnalytics get() {
            // Analytics come from the alarm component on each get, checked like the other two
            // lookups.
            return Preconditions.checkComponentNotNull(source.getReminderAnalytics());
        }
    }
}

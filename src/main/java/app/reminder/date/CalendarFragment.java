/*
 * Builds the calendar step of the reminder flow as a fragment. createBinding inflates the layout,
 * initViews restyles the calendar, and createComponents wraps the toolbar, calendar and action
 * button in adapter objects. It passes them to ScreenComponentImpl's factory along with the
 * ReminderArguments stored on the fragment and services looked up through ServiceLocator.
 * Fragments that need those arguments come from Companion.newInstance, which stores what
 * createComponents later reads back.
 */
package app.reminder.date;

import android.view.LayoutInflater;
import android.widget.CalendarView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.button.MaterialButton;

import app.alarm.AlarmComponentApi;
import app.alarm.api.AppEnvironment;
import app.alarm.scheduling.ReminderDependencies;
import app.di.screen.ScreenComponentImpl;
import app.navigation.api.ElementTransition;
import app.navigation.api.TransitionOwner;
import app.navigation.api.NavigationProvider;
import app.runner.ServiceLocator;
import app.ui.base.BaseBindingFragment;

import databinding.CalendarBinding;

import app.ui.di.ScreenComponent;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import ui.theme.ThemeColors;

import ui.outline.ViewOutlinesKt;

import richtext.Color;
import richtext.ColorUtilsKt;

import ui.views.AndroidToolbarView;
import ui.views.MaterialActionButtonView;

import widgets.CalendarWidgetImpl;

public final class CalendarFragment extends BaseBindingFragment<CalendarBinding> implements CalendarScreen, TransitionOwner {
    /**
     * Shared Factory used as the static entry point for creating the fragment; it is built through
     * the public marker constructor because the no-argument one is private.
     */
    public static final CalendarFragment.Factory Companion = new CalendarFragment.Factory(null);

    @Override
    protected CalendarBinding createBinding(LayoutInflater layoutInflater) {
        Intrinsics.checkNotNullParameter(layoutInflater, "layoutInflater");
        // The single-argument inflate gives the binding no parent, so its root is not attached to
        // any container here.
        CalendarBinding binding = CalendarBinding.inflate(layoutInflater);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater)");
        return binding;
    }

    @Override
    protected void initViews() {
        // Sets the calendar background to the theme colour resolved for Color.DEFAULT, then resets
        // the view's outline; both steps act on the same CalendarView from the binding.
        CalendarView calendarView = this.requireBinding().viewCalendar;
        Intrinsics.checkNotNullExpressionValue(calendarView, "");
        ColorUtilsKt.applyBackground(calendarView, ThemeColors.resolve(Color.DEFAULT));
        ViewOutlinesKt.resetOutline(calendarView);
    }

    @Override
    protected ScreenComponent<?, ?> createComponents(CalendarBinding viewBinding) {
        Intrinsics.checkNotNullParameter(viewBinding, "viewBinding");
        // Each raw view below is wrapped in its own adapter object before being passed to the
        // component, rather than handing over the Android widgets themselves.
        app.di.screen.ScreenComponent.ComponentFactory componentFactory = ScreenComponentImpl.factory();
        Toolbar toolbar = viewBinding.toolbarInclude.toolbar;
        Intrinsics.checkNotNullExpressionValue(toolbar, "viewBinding.toolbarInclude.toolbar");
        AndroidToolbarView toolbarView = new AndroidToolbarView(toolbar);
        CalendarView calendar = viewBinding.viewCalendar;
        Intrinsics.checkNotNullExpressionValue(calendar, "viewBinding.viewCalendar");
        CalendarWidgetImpl calendarWidget = new CalendarWidgetImpl(calendar);
        MaterialButton actionButton = viewBinding.actionButton;
        Intrinsics.checkNotNullExpressionValue(actionButton, "viewBinding.actionButton");
        MaterialActionButtonView actionButtonView = new MaterialActionButtonView(actionButton);
        // The ReminderArguments value comes from readArgument, which returns what newInstance
        // stored with putArgument; the remaining dependencies are each looked up through
        // ServiceLocator for this fragment by class.
        return componentFactory.create(this, toolbarView, calendarWidget, actionButtonView, (ReminderArguments) this.readArgument(),
                (NavigationProvider) ServiceLocator.of(this).get(Reflection.getOrCreateKotlinClass(NavigationProvider.class)),
                (AppEnvironment) ServiceLocator.of(this).get(Reflection.getOrCreateKotlinClass(AppEnvironment.class)),
                (AlarmComponentApi) ServiceLocator.of(this).get(Reflection.getOrCreateKotlinClass(ReminderDependencies.class)));
    }

    /**
     * No transition is declared for this screen; the returned NoTransition is a shared singleton
     * instance.
     */
    @Override
    public ElementTransition getTransition() {
        return ElementTransition.NoTransition.INSTANCE;
    }

    public static final class Factory {
        private Factory() {
        }

        /**
         * The marker parameter is ignored; it only selects this public constructor, which
         * delegates to the private one.
         */
        public Factory(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Attaches the arguments that createComponents later reads back; a bare new
         * CalendarFragment() has none.
         */
        public final CalendarFragment newInstance(ReminderArguments arguments) {
            Intrinsics.checkNotNullParameter(arguments, "arguments");
            // A new fragment is built on every call, and a null argument fails the check above
            // before any fragment exists.
            CalendarFragment fragment = new CalendarFragment();
            fragment.putArgument(arguments);
            return fragment;
        }
    }
}

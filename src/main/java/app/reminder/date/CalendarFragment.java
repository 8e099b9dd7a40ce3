package app.reminder.date;

import android.view.LayoutInflater;
import android.widget.CalendarView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.button.MaterialButton;

import app.alarm.AlarmComponentApi;
import app.alarm.api.AppEnvironment;
import app.alarm.scheduling.ReminderDependencies;
import app.di.screen.ScreenComponent;
import app.di.screen.ScreenComponentImpl;
import app.navigation.api.ElementTransition;
import app.navigation.api.TransitionOwner;
import app.navigation.api.TransitionProvider;
import app.runner.ServiceLocator;
import app.ui.base.BaseBindingFragment;

import databinding.CalendarBinding;

import presentation.Presenter;

import app.collections.k_2;
import app.collections.s_2;

import theme.ColorSource;

import ui.outline.ViewOutlinesKt;

import richtext.Color;
import richtext.ColorUtilsKt;

import widgets.ActionButtonViewImpl;
import widgets.CalendarWidgetImpl;
import widgets.ToolbarViewImpl;

/**
 * Hosts the calendar date picker and builds its presenter through the screen DI component.
 */
public final class CalendarFragment extends BaseBindingFragment<CalendarBinding> implements CalendarScreen, TransitionOwner {
    /**
     * Built through the public constructor with a null marker, since the no-argument constructor
     * is private.
     */
    public static final CalendarFragment.Factory companion2 = new CalendarFragment.Factory(null);

    @Override
    protected CalendarBinding createBinding2(LayoutInflater layoutInflater) {
        k_2.e(layoutInflater, "layoutInflater");
        CalendarBinding binding = CalendarBinding.inflate(layoutInflater);
        k_2.d(binding, "inflate(layoutInflater)");
        return binding;
    }

    @Override
    protected void initViews() {
        CalendarView it = ((CalendarBinding) this.requireBinding()).viewCalendar;
        k_2.d(it, "");
        ColorUtilsKt.applyBackground(it, ColorSource.resolve(Color.DEFAULT));
        ViewOutlinesKt.resetOutline(it);
    }

    @Override
    protected Presenter<?, ?> createPresenter(CalendarBinding viewBinding) {
        k_2.e(viewBinding, "viewBinding");
        ScreenComponent.Factory componentFactory = ScreenComponentImpl.factory();
        Toolbar toolbar = viewBinding.toolbarInclude.toolbar;
        k_2.d(toolbar, "viewBinding.toolbarInclude.toolbar");
        ToolbarViewImpl toolbarView = new ToolbarViewImpl(toolbar);
        CalendarView calendar = viewBinding.viewCalendar;
        k_2.d(calendar, "viewBinding.viewCalendar");
        CalendarWidgetImpl calendarWidget = new CalendarWidgetImpl(calendar);
        MaterialButton actionButton = viewBinding.actionButton;
        k_2.d(actionButton, "viewBinding.actionButton");
        ActionButtonViewImpl actionButtonView = new ActionButtonViewImpl(actionButton);
        // readArgument is cast to ReminderArguments, so the fragment must be created through
        // Factory.newInstance. AlarmComponentApi is looked up under the ReminderDependencies key,
        // so that cast fails if the bound object is of another type.
        return componentFactory.create(this, toolbarView, calendarWidget, actionButtonView, (ReminderArguments) this.readArgument(),
                (TransitionProvider) ServiceLocator.of(this).get(s_2.b(TransitionProvider.class)),
                (AppEnvironment) ServiceLocator.of(this).get(s_2.b(AppEnvironment.class)),
                (AlarmComponentApi) ServiceLocator.of(this).get(s_2.b(ReminderDependencies.class)));
    }

    @Override
    public ElementTransition getTransition() {
        // No element transition when entering or leaving this screen.
        return ElementTransition.NoTransition.INSTANCE;
    }

    public static final class Factory {
        private Factory() {
        }

        /**
         * The marker argument is ignored; it only exposes the private constructor.
         */
        public Factory(ta.g_2 marker) {
            this();
        }

        /**
         * Attaches the arguments that createPresenter later reads back; a bare new
         * CalendarFragment() has none.
         */
        public final CalendarFragment newInstance(ReminderArguments arguments) {
            k_2.e(arguments, "arguments");
            CalendarFragment fragment = new CalendarFragment();
            fragment.withArgument(arguments);
            return fragment;
        }
    }
}

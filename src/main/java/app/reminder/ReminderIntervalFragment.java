/*
 * Fragment screen for choosing a reminder repeat interval. It inflates ReminderIntervalBinding and
 * wraps the toolbar, interval picker include and action button in view adapters. It then passes
 * these, the Arguments stored by newInstance, and services from ServiceLocator to the
 * IntervalPickerComponent factory, which builds the screen component. Through IntervalPickerView
 * it shows or hides the keyboard on the interval field and posts the chosen result to the parent
 * fragment manager under "REMINDER_DATA_RESULT". Create it through Companion.newInstance so the
 * arguments exist before createComponents reads them.
 */
package app.reminder;

import android.view.LayoutInflater;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import app.alarm.AlarmComponentApi;
import app.alarm.api.AppEnvironment;
import app.alarm.scheduling.ReminderBundleKt;
import app.alarm.scheduling.ReminderDataResult;
import app.alarm.scheduling.ReminderDependencies;
import app.navigation.api.ElementTransition;
import app.navigation.api.TransitionOwner;
import app.navigation.api.NavigationProvider;
import app.ui.base.BaseBindingFragment;
import ui.outline.ViewOutlinesKt;
import app.component.api.ComponentHolder;
import databinding.IntervalPickerIncludeBinding;
import databinding.ReminderIntervalBinding;
import app.runner.ServiceLocator;
import di.IntervalPickerComponent;
import di.IntervalPickerComponents;
import ui.utils.KeyboardUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import richtext.Color;
import richtext.ColorUtilsKt;
import app.ui.di.ScreenComponent;
import ui.theme.ThemeColors;
import ui.views.AndroidToolbarView;
import ui.views.MaterialActionButtonView;

public final class ReminderIntervalFragment extends BaseBindingFragment<ReminderIntervalBinding> implements IntervalPickerView, TransitionOwner {
    @Override
    public ElementTransition getTransition() {
        // Navigation to and from this screen runs without an element transition.
        return ElementTransition.NoTransition.INSTANCE;
    }
    public static final Companion Companion = new Companion(null);

    @Override
    protected void initViews() {
        // Gives the picker include's root the theme's default background color before the outline
        // is reset.
        ConstraintLayout clIntervalRoot = requireBinding().intervalPickerInclude.getRoot();
        Intrinsics.checkNotNullExpressionValue(clIntervalRoot, "");

        ColorUtilsKt.applyBackground(
            clIntervalRoot,
            ThemeColors.resolve(Color.DEFAULT)
        );

        ViewOutlinesKt.resetOutline(clIntervalRoot);
    }

    @Override
    protected ReminderIntervalBinding createBinding(LayoutInflater layoutInflater) {
        Intrinsics.checkNotNullParameter(layoutInflater, "layoutInflater");

        ReminderIntervalBinding binding = ReminderIntervalBinding.inflate(layoutInflater);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater)");
        return binding;
    }

    @Override
    protected ScreenComponent<?, ?> createComponents(ReminderIntervalBinding viewBinding) {
        Intrinsics.checkNotNullParameter(viewBinding, "viewBinding");

        // The component is built from this fragment as the view, the three view adapters, the
        // arguments and four services looked up per fragment through ServiceLocator.
        final IntervalPickerComponent.Factory factory = IntervalPickerComponents.factory();

        final Toolbar toolbar = viewBinding.toolbarInclude.toolbar;

        Intrinsics.checkNotNullExpressionValue(toolbar, "viewBinding.toolbarInclude.toolbar");

        final AndroidToolbarView toolbarComponent = new AndroidToolbarView(toolbar);

        final IntervalPickerIncludeBinding intervalPickerBinding = viewBinding.intervalPickerInclude;

        Intrinsics.checkNotNullExpressionValue(
            intervalPickerBinding, "viewBinding.intervalPickerInclude");

        final IntervalPickerWidgetImpl intervalPickerWidget = new IntervalPickerWidgetImpl(intervalPickerBinding);

        final MaterialButton button = viewBinding.actionButton;

        Intrinsics.checkNotNullExpressionValue(button, "viewBinding.actionButton");

        final MaterialActionButtonView buttonComponent = new MaterialActionButtonView(button);

        // Argument order must match the factory's create signature; readArgument reads the
        // Arguments stored by newInstance.
        return factory.create(
            this,
            toolbarComponent,
            intervalPickerWidget,
            buttonComponent,
            readArgument(),
            (NavigationProvider) ServiceLocator.of(this).get(Reflection.getOrCreateKotlinClass(NavigationProvider.class)),
            (AppEnvironment) ServiceLocator.of(this).get(Reflection.getOrCreateKotlinClass(AppEnvironment.class)),
            (AlarmComponentApi) ServiceLocator.of(this).get(Reflection.getOrCreateKotlinClass(ReminderDependencies.class)),
            (ComponentHolder) ServiceLocator.of(this).get(Reflection.getOrCreateKotlinClass(ComponentHolder.class))
        );
    }

    @Override
    public void showKeyboard() {
        // Focus is requested first, since the soft keyboard opens for the focused field.
        requireBinding().intervalPickerInclude.etInterval.requestFocus();

        EditText editText = requireBinding().intervalPickerInclude.etInterval;
        Intrinsics.checkNotNullExpressionValue(editText, "binding.intervalPickerInclude.etInterval");

        // The delay is left at its default.
        KeyboardUtils.showKeyboard(editText);
    }

    @Override
    public void hideKeyboard() {
        EditText editText = requireBinding().intervalPickerInclude.etInterval;
        Intrinsics.checkNotNullExpressionValue(editText, "binding.intervalPickerInclude.etInterval");

        KeyboardUtils.hideKeyboard(editText);
    }

    @Override
    public void setResult(ReminderDataResult reminderDataResult) {
        Intrinsics.checkNotNullParameter(reminderDataResult, "reminderDataResult");

        // Delivered to whichever listener registered for this key on the parent fragment manager;
        // the key string must match that listener's.
        getParentFragmentManager().setFragmentResult(
            "REMINDER_DATA_RESULT",
            ReminderBundleKt.toBundle(reminderDataResult)
        );
    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * putArgument stores the Arguments in the fragment so readArgument can find them when
         * createComponents runs later in the lifecycle.
         */
        public ReminderIntervalFragment newInstance(Arguments arguments) {
            Intrinsics.checkNotNullParameter(arguments, "arguments");

            final ReminderIntervalFragment fragment = new ReminderIntervalFragment();

            fragment.putArgument(arguments);

            return fragment;
        }
    }

}

/*
 * Hosts the reminder time picker screen. It inflates the binding and gives the time picker a
 * background from the theme's default colour. It builds the screen component by wrapping each view
 * in an adapter and pulling navigation, environment, alarm and component-holder services from the
 * service locator. The fragment itself is passed in as the result view, and setResult posts the
 * picked reminder to the parent fragment manager under a fixed key.
 */
package reminder;

import android.view.LayoutInflater;
import android.widget.TimePicker;

import androidx.annotation.NonNull;

import app.alarm.api.AppEnvironment;
import app.alarm.scheduling.ReminderBundleKt;
import app.alarm.scheduling.ReminderDependencies;
import app.alarm.scheduling.ReminderDataResult;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.component.api.ComponentHolder;

import app.navigation.api.ElementTransition;
import app.navigation.api.TransitionOwner;
import app.navigation.api.NavigationProvider;

import app.notes.di.DaggerNotesComponent;

import app.runner.ServiceLocator;

import app.ui.di.ScreenComponent;

import app.ui.base.BaseBindingFragment;

import reminder.databinding.ReminderBinding;

import app.alarm.AlarmComponentApi;

import ui.outline.ViewOutlinesKt;

import ui.theme.ThemeColors;

import ui.views.AndroidTimePickerView;
import ui.views.AndroidToolbarView;
import ui.views.MaterialActionButtonView;

import richtext.Color;
import richtext.ColorUtilsKt;

public final class ReminderFragment extends BaseBindingFragment<ReminderBinding>
    implements ReminderResultView, TransitionOwner {

  /**
   * Use this factory method to safely instantiate fragment and pass arguments to it.
   */
  public static final class Factory {
    private Factory() {
    }

    /**
     * The marker argument is ignored; FACTORY is built through this constructor with null.
     */
    public Factory(DefaultConstructorMarker marker) {
      this();
    }

    /**
     * Arguments are stored through putArgument so that createComponents can read them back with
     * readArgument and cast them to ReminderArguments.
     */
    public ReminderFragment newInstance(ReminderArguments arguments) {
      Intrinsics.checkNotNullParameter(arguments, "arguments");
      ReminderFragment fragment = new ReminderFragment();
      fragment.putArgument(arguments);
      return fragment;
    }

  }

  /**
   * Shared factory instance that callers use to create the fragment with its arguments attached.
   */
  public static final Factory FACTORY = new Factory(null);

  @Override
  public ElementTransition getTransition() {
    // Reports that no element transition applies to this screen.
    return ElementTransition.NoTransition.INSTANCE;
  }

  @Override
  protected void initViews() {
    TimePicker timePicker = requireBinding().timePicker;
    // The colour is resolved from the theme when the views are initialised, and then the outline
    // is reset on the same picker view.
    ColorUtilsKt.applyBackground(timePicker, ThemeColors.resolve(Color.DEFAULT));
    ViewOutlinesKt.resetOutline(timePicker);
  }

  @NonNull
  @Override
  protected ReminderBinding createBinding(@NonNull LayoutInflater layoutInflater) {
    Intrinsics.checkNotNullParameter(layoutInflater, "layoutInflater");
    ReminderBinding binding = ReminderBinding.inflate(layoutInflater);
    // Confirms that the generated inflate call did not return null before the binding is handed to
    // the base class.
    Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater)");
    return binding;
  }

  @NonNull
  @Override
  protected ScreenComponent<?, ?> createComponents(@NonNull ReminderBinding viewBinding) {
    Intrinsics.checkNotNullParameter(viewBinding, "viewBinding");
    // The two action button views share a type, so only their position tells them apart: plain
    // first, then the main one. The ReminderDependencies entry must be an
    // AlarmComponentApi, or the cast throws.
    return DaggerNotesComponent.builder().create(
        this,
        new AndroidToolbarView(viewBinding.toolbarInclude.toolbar),
        new AndroidTimePickerView(viewBinding.timePicker),
        new MaterialActionButtonView(viewBinding.plainActionButton),
        new MaterialActionButtonView(viewBinding.actionButton),
        (ReminderArguments) readArgument(),
        (NavigationProvider) ServiceLocator.of(this).get(Reflection.getOrCreateKotlinClass(NavigationProvider.class)),
        (AppEnvironment) ServiceLocator.of(this).get(Reflection.getOrCreateKotlinClass(AppEnvironment.class)),
        (AlarmComponentApi) ServiceLocator.of(this).get(Reflection.getOrCreateKotlinClass(ReminderDependencies.class)),
        (ComponentHolder) ServiceLocator.of(this).get(Reflection.getOrCreateKotlinClass(ComponentHolder.class)));
  }

  @Override
  public void setResult(@NonNull ReminderDataResult reminderDataResult) {
    Intrinsics.checkNotNullParameter(reminderDataResult, "reminderDataResult");
    // The result is converted to a Bundle and published under the key REMINDER_DATA_RESULT. A
    // listener registered on the parent fragment manager must use this same key to receive it.
    getParentFragmentManager().setFragmentResult("REMINDER_DATA_RESULT", ReminderBundleKt.toBundle(reminderDataResult));
  }

}

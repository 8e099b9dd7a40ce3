package reminder;

import android.view.LayoutInflater;
import android.widget.TimePicker;

import androidx.annotation.NonNull;

import app.alarm.api.AppEnvironment;
import app.alarm.scheduling.ReminderBundleKt;
import app.alarm.scheduling.ReminderDependencies;
import app.alarm.scheduling.ReminderDataResult;

import app.collections.DefaultConstructorMarker;
import app.collections.Preconditions;
import app.collections.Reflection;

import app.editor.api.EditorDependencies;

import app.navigation.api.ElementTransition;
import app.navigation.api.TransitionOwner;
import app.navigation.api.TransitionProvider;

import app.notes.di.DaggerNotesComponent;

import app.runner.ServiceLocator;

import app.screen.ScreenComponent;

import app.ui.base.BaseBindingFragment;

import reminder.databinding.ReminderBinding;

import reminderinternal.InternalReminderDependencies;

import ui.outline.ViewOutlinesKt;

import ui.theme.ThemeColors;

import ui.views.AndroidTimePickerView;
import ui.views.AndroidToolbarView;
import ui.views.MaterialActionButtonView;

import richtext.Color;
import richtext.ColorUtilsKt;

/**
 * The picked reminder reaches the parent only as a fragment result, never as a return value.
 */
public final class ReminderFragment extends BaseBindingFragment<ReminderBinding>
    implements ReminderResultView, TransitionOwner {

  /**
   * Use this factory method to safely instantiate fragment and pass arguments to it.
   */
  public static final class Factory {
    private Factory() {
    }

    /**
     * The marker is ignored; it only gives FACTORY a public constructor.
     */
    public Factory(DefaultConstructorMarker marker) {
      this();
    }

    /**
     * Arguments are stored through restoreState so that createComponents can read them back with
     * readArgument and cast them to ReminderArguments.
     */
    public ReminderFragment newInstance(ReminderArguments arguments) {
      Preconditions.checkNotNullParameter(arguments, "arguments");
      ReminderFragment fragment = new ReminderFragment();
      fragment.restoreState(arguments);
      return fragment;
    }

  }

  public static final Factory FACTORY = new Factory(null);

  @Override
  public ElementTransition getTransition() {
    return ElementTransition.NoTransition.INSTANCE;
  }

  @Override
  protected void initViews() {
    TimePicker timePicker = requireBinding().timePicker;
    ColorUtilsKt.applyBackground(timePicker, ThemeColors.resolve(Color.DEFAULT));
    ViewOutlinesKt.resetOutline(timePicker);
  }

  @NonNull
  @Override
  protected ReminderBinding createBinding(@NonNull LayoutInflater layoutInflater) {
    Preconditions.checkNotNullParameter(layoutInflater, "layoutInflater");
    ReminderBinding binding = ReminderBinding.inflate(layoutInflater);
    Preconditions.checkNotNullExpressionValue(binding, "inflate(layoutInflater)");
    return binding;
  }

  @NonNull
  @Override
  protected ScreenComponent<?, ?> createComponents(@NonNull ReminderBinding viewBinding) {
    Preconditions.checkNotNullParameter(viewBinding, "viewBinding");
    // The two action button views share a type, so only their position tells them apart: plain
    // first, then the main one. The ReminderDependencies entry must be an
    // InternalReminderDependencies, or the cast throws.
    return DaggerNotesComponent.builder().create(
        this,
        new AndroidToolbarView(viewBinding.toolbarInclude.toolbar),
        new AndroidTimePickerView(viewBinding.timePicker),
        new MaterialActionButtonView(viewBinding.plainActionButton),
        new MaterialActionButtonView(viewBinding.actionButton),
        (ReminderArguments) readArgument(),
        (TransitionProvider) ServiceLocator.of(this).get(Reflection.getKotlinClass(TransitionProvider.class)),
        (AppEnvironment) ServiceLocator.of(this).get(Reflection.getKotlinClass(AppEnvironment.class)),
        (InternalReminderDependencies) ServiceLocator.of(this).get(Reflection.getKotlinClass(ReminderDependencies.class)),
        (EditorDependencies) ServiceLocator.of(this).get(Reflection.getKotlinClass(EditorDependencies.class)));
  }

  @Override
  public void setResult(@NonNull ReminderDataResult reminderDataResult) {
    Preconditions.checkNotNullParameter(reminderDataResult, "reminderDataResult");
    // The parent must listen on this exact key in the same fragment manager. Back navigation never
    // reaches this, so leaving that way posts no result.
    getParentFragmentManager().setFragmentResult("REMINDER_DATA_RESULT", ReminderBundleKt.toBundle(reminderDataResult));
  }

}

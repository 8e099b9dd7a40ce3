/*
 * Binds the three radio buttons of the mode switcher layout, whose root view is itself a
 * RadioGroup. bind checks each button ID in order, throws an exception naming the first one
 * missing, and otherwise stores the buttons together with the root. EditorBinding.bind calls it on
 * the included switcher view.
 */
package app.editor.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.editor.R;

public final class RadioGroupBinding implements ViewBinding {
  @NonNull
  private final RadioGroup rootView;

  @NonNull
  public final RadioButton editorModeSwitcherRootItem1;

  @NonNull
  public final RadioButton editorModeSwitcherRootItem2;

  @NonNull
  public final RadioButton editorModeSwitcherRootItem3;

  /**
   * Same object as rootView: bind fills both fields from the one cast of the passed view.
   */
  @NonNull
  public final RadioGroup editorModeSwitcherRootRoot;

  private RadioGroupBinding(@NonNull RadioGroup rootView,
      @NonNull RadioButton editorModeSwitcherRootItem1,
      @NonNull RadioButton editorModeSwitcherRootItem2,
      @NonNull RadioButton editorModeSwitcherRootItem3,
      @NonNull RadioGroup editorModeSwitcherRootRoot) {
    this.rootView = rootView;
    this.editorModeSwitcherRootItem1 = editorModeSwitcherRootItem1;
    this.editorModeSwitcherRootItem2 = editorModeSwitcherRootItem2;
    this.editorModeSwitcherRootItem3 = editorModeSwitcherRootItem3;
    this.editorModeSwitcherRootRoot = editorModeSwitcherRootRoot;
  }

  @Override
  @NonNull
  public RadioGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioGroupBinding bind(@NonNull View rootView) {
    // Holds the ID being searched for, so the exception after the block names the absent button.
    // For example, if item_2 is missing, the block breaks with id set to
    // editor_mode_switcher_root_item_2.
    int id;
    missingId: {
      id = R.id.editor_mode_switcher_root_item_1;
      RadioButton editorModeSwitcherRootItem1 = ViewBindings.findChildViewById(rootView, id);
      if (editorModeSwitcherRootItem1 == null) {
        break missingId;
      }

      id = R.id.editor_mode_switcher_root_item_2;
      RadioButton editorModeSwitcherRootItem2 = ViewBindings.findChildViewById(rootView, id);
      if (editorModeSwitcherRootItem2 == null) {
        break missingId;
      }

      id = R.id.editor_mode_switcher_root_item_3;
      RadioButton editorModeSwitcherRootItem3 = ViewBindings.findChildViewById(rootView, id);
      if (editorModeSwitcherRootItem3 == null) {
        break missingId;
      }

      // The cast comes after the button checks, so a root that is not a RadioGroup throws
      // ClassCastException instead of the missing-view exception.
      RadioGroup editorModeSwitcherRootRoot = (RadioGroup) rootView;

      return new RadioGroupBinding((RadioGroup) rootView, editorModeSwitcherRootItem1,
          editorModeSwitcherRootItem2, editorModeSwitcherRootItem3, editorModeSwitcherRootRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

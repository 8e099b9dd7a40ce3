/*
 * Holds typed references to the views of the editor layout so callers avoid repeated lookups.
 * inflate creates the layout and passes its root to bind. bind finds each required child by ID,
 * wraps the two included sub-layouts in their own bindings, and builds the instance. A failed
 * lookup stops bind with an exception that names the missing ID. Every field is final and set only
 * in the private constructor, so an instance exists only when all views were found.
 */
package app.editor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ui.binding.AppBarBinding;

import com.nordedor.feature_editor_impl.presentation.GradientButton;

import app.editor.R;

public final class EditorBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot. bind casts the passed view to CoordinatorLayout, so any other
   * root type fails with ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final EditText editorInput;

  @NonNull
  public final GradientButton editorUpdateButton;

  /**
   * Binding for the included mode switcher, built by RadioGroupBinding.bind on the view found
   * under editor_mode_switcher_root.
   */
  @NonNull
  public final RadioGroupBinding editorModeSwitcherRoot;

  @NonNull
  public final LinearLayout editorRecyclerViewContainer;

  /**
   * Binding for the included toolbar, built by AppBarBinding.bind on the view found under
   * editor_toolbar.
   */
  @NonNull
  public final AppBarBinding editorToolbar;

  @NonNull
  public final TextView editorToolbarTitleText;

  private EditorBinding(@NonNull CoordinatorLayout rootView, @NonNull EditText editorInput,
      @NonNull GradientButton editorUpdateButton,
      @NonNull RadioGroupBinding editorModeSwitcherRoot,
      @NonNull LinearLayout editorRecyclerViewContainer, @NonNull AppBarBinding editorToolbar,
      @NonNull TextView editorToolbarTitleText) {
    this.rootView = rootView;
    this.editorInput = editorInput;
    this.editorUpdateButton = editorUpdateButton;
    this.editorModeSwitcherRoot = editorModeSwitcherRoot;
    this.editorRecyclerViewContainer = editorRecyclerViewContainer;
    this.editorToolbar = editorToolbar;
    this.editorToolbarTitleText = editorToolbarTitleText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so root-level layout attributes from the XML are not resolved
   * against any container.
   */
  @NonNull
  public static EditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false so that parent only supplies layout params, and attaches by
    // hand below; passing true with a null parent throws on addView.
    View root = inflater.inflate(R.layout.editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditorBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so after a break it still holds the ID of the first view
    // not found, in the order checked below.
    int id;
    missingId: {
      id = R.id.editorInput;
      EditText editorInput = ViewBindings.findChildViewById(rootView, id);
      if (editorInput == null) {
        break missingId;
      }

      id = R.id.editorUpdateButton;
      GradientButton editorUpdateButton = ViewBindings.findChildViewById(rootView, id);
      if (editorUpdateButton == null) {
        break missingId;
      }

      id = R.id.editor_mode_switcher_root;
      View editorModeSwitcherRoot = ViewBindings.findChildViewById(rootView, id);
      if (editorModeSwitcherRoot == null) {
        break missingId;
      }
      // RadioGroupBinding.bind checks the included layout's own children and throws its own
      // exception if one is missing.
      RadioGroupBinding binding_editorModeSwitcherRoot = RadioGroupBinding.bind(editorModeSwitcherRoot);

      id = R.id.editor_recyclerview_container;
      LinearLayout editorRecyclerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (editorRecyclerViewContainer == null) {
        break missingId;
      }

      id = R.id.editor_toolbar;
      View editorToolbar = ViewBindings.findChildViewById(rootView, id);
      if (editorToolbar == null) {
        break missingId;
      }
      // The toolbar's inner views are checked inside AppBarBinding.bind, which runs before the
      // title text lookup below.
      AppBarBinding binding_editorToolbar = AppBarBinding.bind(editorToolbar);

      id = R.id.editor_toolbar_title_text;
      TextView editorToolbarTitleText = ViewBindings.findChildViewById(rootView, id);
      if (editorToolbarTitleText == null) {
        break missingId;
      }

      return new EditorBinding((CoordinatorLayout) rootView, editorInput, editorUpdateButton,
          binding_editorModeSwitcherRoot, editorRecyclerViewContainer, binding_editorToolbar,
          editorToolbarTitleText);
    }
    // Reached only through a break; it turns the numeric ID into its full resource name, in
    // package:type/entry form, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

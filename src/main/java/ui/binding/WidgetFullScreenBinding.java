/*
 * Binds the widget_full_screen layout, whose root is a WidgetFullScreenState view; no child views
 * are looked up, so the binding holds only that root. inflate creates the view, adds it to parent
 * when asked, and hands it to bind.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.nordedor.uikit.custom_view.WidgetFullScreenState;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.nordedor.panorama.R;

public final class WidgetFullScreenBinding implements ViewBinding {
   @NotNull
   private final WidgetFullScreenState rootView;

   private WidgetFullScreenBinding(WidgetFullScreenState rootView) {
      this.rootView = rootView;
   }

   @NotNull
   @Override
   public WidgetFullScreenState getRoot() {
      return this.rootView;
   }

   @NotNull
   public static WidgetFullScreenBinding inflate(@NotNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.widget_full_screen, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NotNull
   public static WidgetFullScreenBinding bind(@NotNull View rootView) {
      // A null root fails here, and a root of any other type fails on the cast below.
      Objects.requireNonNull(rootView, "rootView");
      return new WidgetFullScreenBinding((WidgetFullScreenState)rootView);
   }
}

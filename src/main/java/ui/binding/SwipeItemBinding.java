/*
 * Gives typed access to a swipe list item: a FrameLayout root plus a LinearLayout, a
 * SwipeToActionLayout and primary and secondary text views found inside it. inflate builds the
 * view tree from the swipe_item layout and passes it to bind. bind looks up each child by resource
 * identifier and builds the binding only when all four are found. The first missing child ends the
 * lookup with a NullPointerException naming its resource.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordedor.uikit.custom_view.swipe_layout.SwipeToActionLayout;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.nordedor.panorama.R;

public final class SwipeItemBinding implements ViewBinding {
   @NotNull
   private final FrameLayout rootView;
   @NotNull
   public final LinearLayout layout;
   @NotNull
   public final SwipeToActionLayout swipeLayout;
   @NotNull
   public final TextView primaryText;
   @NotNull
   public final TextView secondaryText;

   private SwipeItemBinding(FrameLayout rootView, LinearLayout layout, SwipeToActionLayout swipeLayout, TextView primaryText, TextView secondaryText) {
      this.rootView = rootView;
      this.layout = layout;
      this.swipeLayout = swipeLayout;
      this.primaryText = primaryText;
      this.secondaryText = secondaryText;
   }

   @NotNull
   @Override
   public FrameLayout getRoot() {
      return this.rootView;
   }

   @NotNull
   public static SwipeItemBinding inflate(@NotNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflating with attach false and adding by hand keeps the returned root as the item itself
      // rather than the parent; attachToParent true needs a non-null parent.
      View root = inflater.inflate(R.layout.swipe_item, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NotNull
   public static SwipeItemBinding bind(@NotNull View rootView) {
      // id holds the view that was looked up last, so the error names the missing one
      int id = R.id.layout;
      LinearLayout layout = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
      // Lookups are nested, so each runs only after the earlier ones succeed; if swipe_layout is
      // missing, control falls through with id set to swipe_layout and the other two lookups never
      // run.
      if (layout != null) {
         id = R.id.swipe_layout;
         SwipeToActionLayout swipeLayout = (SwipeToActionLayout)ViewBindings.findChildViewById(rootView, id);
         if (swipeLayout != null) {
            id = R.id.primary_text;
            TextView primaryText = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (primaryText != null) {
               id = R.id.secondary_text;
               TextView secondaryText = (TextView)ViewBindings.findChildViewById(rootView, id);
               if (secondaryText != null) {
                  // The root is cast to FrameLayout only here, after all four children have been
                  // found.
                  return new SwipeItemBinding((FrameLayout)rootView, layout, swipeLayout, primaryText, secondaryText);
               }
            }
         }
      }

      String resourceName = rootView.getResources().getResourceName(id);
      String message = "Missing required view with ID: ".concat(resourceName);
      throw new NullPointerException(message);
   }
}

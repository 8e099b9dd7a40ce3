/*
 * Gives typed access to an app bar: the AutoElevationAppBarLayout root and its Toolbar child. bind
 * casts the given root to that layout, which then serves as both rootView and appBarLayout. It
 * then finds the toolbar by its resource identifier.
 */
package ui.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordedor.uikit.custom_view.toolbar.AutoElevationAppBarLayout;

import org.jetbrains.annotations.NotNull;

import com.nordedor.panorama.R;

public final class AppBarBinding implements ViewBinding {
   @NotNull
   private final AutoElevationAppBarLayout rootView;
   @NotNull
   public final AutoElevationAppBarLayout appBarLayout;
   @NotNull
   public final Toolbar toolbar;

   private AppBarBinding(AutoElevationAppBarLayout rootView, AutoElevationAppBarLayout appBarLayout, Toolbar toolbar) {
      this.rootView = rootView;
      this.appBarLayout = appBarLayout;
      this.toolbar = toolbar;
   }

   @NotNull
   @Override
   public AutoElevationAppBarLayout getRoot() {
      return this.rootView;
   }

   @NotNull
   public static AppBarBinding bind(@NotNull View rootView) {
      // A root of any other view type fails here with a ClassCastException, before the toolbar
      // lookup.
      AutoElevationAppBarLayout appBarLayout = (AutoElevationAppBarLayout)rootView;
      int id = R.id.toolbar;
      Toolbar toolbar = (Toolbar)ViewBindings.findChildViewById(rootView, id);
      // A missing toolbar raises NullPointerException naming the resource, so a layout without
      // that child fails at bind time rather than at first use of the field.
      if (toolbar == null) {
         String resourceName = rootView.getResources().getResourceName(id);
         String message = "Missing required view with ID: ".concat(resourceName);
         throw new NullPointerException(message);
      } else {
         return new AppBarBinding(appBarLayout, appBarLayout, toolbar);
      }
   }
}

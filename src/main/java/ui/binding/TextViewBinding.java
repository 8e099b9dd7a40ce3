/*
 * Binds a layout whose root is itself a TextView, exposed both as the root and as textView.
 * inflate builds it from the text_view layout, and bind wraps the root without any child lookup.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.nordedor.panorama.R;

public final class TextViewBinding implements ViewBinding {
   @NotNull
   private final TextView rootView;
   @NotNull
   public final TextView textView;

   private TextViewBinding(TextView rootView, TextView textView) {
      this.rootView = rootView;
      this.textView = textView;
   }

   @NotNull
   @Override
   public TextView getRoot() {
      return this.rootView;
   }

   @NotNull
   public static TextViewBinding inflate(@NotNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Attaching by hand after inflation keeps the binding's root as the text view itself;
      // attachToParent true needs a non-null parent.
      View root = inflater.inflate(R.layout.text_view, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NotNull
   public static TextViewBinding bind(@NotNull View rootView) {
      // A null root fails here with NullPointerException, and a root that is not a TextView fails
      // on the cast that follows.
      Objects.requireNonNull(rootView, "rootView");
      TextView textView = (TextView)rootView;
      return new TextViewBinding(textView, textView);
   }
}

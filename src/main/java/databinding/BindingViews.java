package databinding;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * The lookup the bindings share: a required child view, or an error naming its id.
 */
final class BindingViews {
    private BindingViews() {
    }

    static <T extends View> T require(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}

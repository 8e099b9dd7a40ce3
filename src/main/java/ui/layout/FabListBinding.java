/*
 * Binds the fab_list layout's views to typed fields. inflate creates the view tree, and bind then
 * looks up the required children by id and throws if one is missing. The root LinearLayout also
 * serves as contentLayout.
 */
package ui.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordedor.panorama.R;

public final class FabListBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final FloatingActionButton fab;

    /**
     * Same object as rootView, because bind passes the root for both fields.
     */
    public final LinearLayout contentLayout;

    public final RecyclerView recyclerView;

    private FabListBinding(LinearLayout rootView, FloatingActionButton fab, LinearLayout contentLayout, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.fab = fab;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
    }

    public static FabListBinding bind(View rootView) {
        int fabId = R.id.fab;
        // Searches the root's children by id; null means the layout lacks that view.
        FloatingActionButton fab = (FloatingActionButton) ViewBindings.findChildViewById(rootView, fabId);
        if (fab != null) {
            // This cast throws ClassCastException if the root view is not a LinearLayout.
            LinearLayout rootLayout = (LinearLayout) rootView;
            int recyclerViewId = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, recyclerViewId);
            if (recyclerView != null) {
                return new FabListBinding(rootLayout, fab, rootLayout, recyclerView);
            }
            // The message names the missing view by its resource name rather than by its numeric
            // id.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(recyclerViewId)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(fabId)));
    }

    public static FabListBinding inflate(LayoutInflater inflater) {
        // With no parent, the layout_* attributes on the XML root are not applied.
        return inflate(inflater, null, false);
    }

    public static FabListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only supplies layout params here; attaching happens separately
        // below.
        View root = inflater.inflate(R.layout.fab_list, parent, false);
        if (attachToParent) {
            // Passing attachToParent as true with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}

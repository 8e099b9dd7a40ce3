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

/**
 * View binding for the fab-list layout. Its root must be a LinearLayout, and that same object is
 * exposed as both the root and contentLayout.
 */
public final class FabListBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final FloatingActionButton fab;

    public final LinearLayout contentLayout;

    public final RecyclerView recyclerView;

    private FabListBinding(LinearLayout linearLayout, FloatingActionButton floatingActionButton, LinearLayout linearLayout2, RecyclerView recyclerView) {
        this.rootView = linearLayout;
        this.fab = floatingActionButton;
        this.contentLayout = linearLayout2;
        this.recyclerView = recyclerView;
    }

    /**
     * The fab is looked up first, so if both children are missing the exception names the fab. A
     * view that isn't a LinearLayout fails with ClassCastException once the fab is found.
     */
    public static FabListBinding bind(View view) {
        int i = R.id.fab;
        FloatingActionButton floatingActionButton = (FloatingActionButton) ViewBindings.findChildViewById(view, i);
        if (floatingActionButton != null) {
            LinearLayout linearLayout = (LinearLayout) view;
            int i2 = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i2);
            if (recyclerView != null) {
                return new FabListBinding(linearLayout, floatingActionButton, linearLayout, recyclerView);
            }
            // The message names the missing view by resource name, so an id mismatch in the layout
            // is easy to find.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i2)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static FabListBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FabListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed only to supply layout params. Attaching is done by hand below, so
        // the parent must be non-null whenever attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.fab_list, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}

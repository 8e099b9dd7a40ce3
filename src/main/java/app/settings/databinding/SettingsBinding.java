/*
 * Holds typed references to the settings layout's views: the root coordinator layout, the list,
 * the dim background view and the included bottom sheet as a SettingsSheetBinding. The layout can
 * be inflated and bound in one step, or an already inflated view can be bound.
 */
package app.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.nordedor.panorama.R;

/**
 * View binding of settings.xml.
 */
public final class SettingsBinding implements ViewBinding {
    private final CoordinatorLayout rootView;
    public final RecyclerView recyclerView;
    public final View viewDialogBackground;
    public final SettingsSheetBinding sheet;

    private SettingsBinding(CoordinatorLayout rootView, RecyclerView recyclerView, View viewDialogBackground, SettingsSheetBinding sheet) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.viewDialogBackground = viewDialogBackground;
        this.sheet = sheet;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static SettingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached, and the view is added only when attachToParent is
        // true, in which case parent must not be null. The one-argument inflate passes a null
        // parent and false.
        View root = inflater.inflate(R.layout.settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SettingsBinding bind(View rootView) {
        // The root must be a CoordinatorLayout or the cast throws. The sheet's own views are
        // looked up inside the view with id sheet.
        return new SettingsBinding((CoordinatorLayout) rootView, (RecyclerView) rootView.findViewById(R.id.recycler_view), rootView.findViewById(R.id.view_dialog_background), SettingsSheetBinding.bind(rootView.findViewById(R.id.sheet)));
    }
}

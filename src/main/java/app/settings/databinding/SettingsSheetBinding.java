/*
 * Holds typed references to the settings sheet's views: a LinearLayout root, a title view and two
 * option views. Inflating builds settings_sheet and binds it. bind works on a view already in a
 * hierarchy, as SettingsBinding does for its included sheet.
 */
package app.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.nordedor.panorama.R;

/**
 * View binding of settings_sheet.xml; the including layout's id replaces the root's, so bottomSheet is the root.
 */
public final class SettingsSheetBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * Always the same object as rootView, because bind passes the root for both.
     */
    public final LinearLayout bottomSheet;
    /**
     * ViewIds names these same ids followSystem, light and dark, which are the three theme mode
     * choices.
     */
    public final View titleView;
    public final View firstOptionView;
    public final View secondOptionView;

    private SettingsSheetBinding(LinearLayout rootView, LinearLayout bottomSheet, View titleView, View firstOptionView, View secondOptionView) {
        this.rootView = rootView;
        this.bottomSheet = bottomSheet;
        this.titleView = titleView;
        this.firstOptionView = firstOptionView;
        this.secondOptionView = secondOptionView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SettingsSheetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SettingsSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Adds the view to the parent only when attachToParent is true, so a null parent is
        // allowed only with false.
        View root = inflater.inflate(R.layout.settings_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SettingsSheetBinding bind(View rootView) {
        // The view must be a LinearLayout or the casts throw. The lookups start at the root, so
        // they search only the sheet's own subtree.
        return new SettingsSheetBinding((LinearLayout) rootView, (LinearLayout) rootView, rootView.findViewById(R.id.title_view), rootView.findViewById(R.id.first_option_view), rootView.findViewById(R.id.second_option_view));
    }
}

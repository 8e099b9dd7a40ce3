/*
 * Inflates or wraps the item_theme_mode row and exposes its title and subtitle views, with every
 * inflate path ending in bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.nordedor.panorama.R;

/**
 * View binding of item_theme_mode.xml.
 */
public final class ItemThemeModeBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvTitle;
    public final TextView tvSubTitle;

    private ItemThemeModeBinding(LinearLayout rootView, TextView tvTitle, TextView tvSubTitle) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvSubTitle = tvSubTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemThemeModeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemThemeModeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating detached returns the row root rather than the parent, so bind receives the
        // LinearLayout it casts; attachToParent is honoured by the addView below.
        View root = inflater.inflate(R.layout.item_theme_mode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemThemeModeBinding bind(View rootView) {
        // Looks views up with findViewById, which yields null for an id the layout lacks, so
        // callers cannot assume tvTitle or tvSubTitle is set.
        return new ItemThemeModeBinding((LinearLayout) rootView, rootView.findViewById(R.id.tv_title), rootView.findViewById(R.id.tv_sub_title));
    }
}

/*
 * Inflates or wraps the item_switch row and exposes its two text views and its switch; each
 * inflate overload finishes in bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.nordedor.panorama.R;

/**
 * View binding of item_switch.xml.
 */
public final class ItemSwitchBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvTitle;
    public final TextView tvSubTitle;
    public final Switch switchToggle;

    private ItemSwitchBinding(LinearLayout rootView, TextView tvTitle, TextView tvSubTitle, Switch switchToggle) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvSubTitle = tvSubTitle;
        this.switchToggle = switchToggle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemSwitchBinding inflate(LayoutInflater inflater) {
        // The short form passes a null parent, so the row is returned detached and its root's
        // layout_ attributes have no parent to be applied against.
        return inflate(inflater, null, false);
    }

    public static ItemSwitchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_switch, parent, false);
        if (attachToParent) {
            // Attaching by hand after inflating detached keeps root as the row itself rather than
            // the parent; a null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemSwitchBinding bind(View rootView) {
        return new ItemSwitchBinding((LinearLayout) rootView, rootView.findViewById(R.id.tv_title), rootView.findViewById(R.id.tv_sub_title), rootView.findViewById(R.id.switch_toggle));
    }
}

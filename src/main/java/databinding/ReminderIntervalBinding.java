/*
 * Inflates the repeat-interval layout and binds its two includes and its action button; the nested
 * bindings give typed access to the toolbar and interval picker views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.nordedor.panorama.R;

/**
 * Binding of reminder_interval.xml, the repeat-interval screen.
 */
public final class ReminderIntervalBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ReminderToolbarBinding toolbarInclude;
    public final IntervalPickerIncludeBinding intervalPickerInclude;
    public final MaterialButton actionButton;

    private ReminderIntervalBinding(LinearLayout rootView, ReminderToolbarBinding toolbarInclude, IntervalPickerIncludeBinding intervalPickerInclude, MaterialButton actionButton) {
        this.rootView = rootView;
        this.toolbarInclude = toolbarInclude;
        this.intervalPickerInclude = intervalPickerInclude;
        this.actionButton = actionButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ReminderIntervalBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the returned root is detached and the caller decides where
        // it goes.
        View root = inflater.inflate(R.layout.reminder_interval, null, false);
        // Each include is located by its id and handed to that layout's own bind; all three
        // lookups go through BindingViews.require, unlike the findViewById lookups of the item
        // bindings.
        return new ReminderIntervalBinding((LinearLayout) root,
                ReminderToolbarBinding.bind(BindingViews.require(root, R.id.toolbarInclude)),
                IntervalPickerIncludeBinding.bind(BindingViews.require(root, R.id.intervalPickerInclude)),
                BindingViews.require(root, R.id.actionButton));
    }
}

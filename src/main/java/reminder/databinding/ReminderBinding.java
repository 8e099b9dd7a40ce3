/*
 * Inflates the time layout and binds its toolbar include, time picker and two buttons, giving the
 * screen typed fields in place of id lookups.
 */
package reminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.nordedor.panorama.R;

import databinding.ReminderToolbarBinding;

/**
 * Binding of reminder.xml, the time screen.
 */
public final class ReminderBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ReminderToolbarBinding toolbarInclude;
    public final TimePicker timePicker;
    public final MaterialButton plainActionButton;
    public final MaterialButton actionButton;

    private ReminderBinding(LinearLayout rootView, ReminderToolbarBinding toolbarInclude, TimePicker timePicker, MaterialButton plainActionButton, MaterialButton actionButton) {
        this.rootView = rootView;
        this.toolbarInclude = toolbarInclude;
        this.timePicker = timePicker;
        this.plainActionButton = plainActionButton;
        this.actionButton = actionButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ReminderBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root comes back detached for the caller to place.
        View root = inflater.inflate(R.layout.reminder, null, false);
        // Views are found with findViewById, which returns null for a missing id, so any of these
        // fields can be null; the toolbar include is wrapped by ReminderToolbarBinding.bind, whose
        // root must be a FrameLayout.
        return new ReminderBinding((LinearLayout) root,
                ReminderToolbarBinding.bind(root.findViewById(R.id.toolbarInclude)),
                root.findViewById(R.id.timePicker),
                root.findViewById(R.id.plainActionButton),
                root.findViewById(R.id.actionButton));
    }
}

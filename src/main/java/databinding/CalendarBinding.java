/*
 * Inflates the date screen layout and looks up its views once, failing at inflation if any
 * required view is missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CalendarView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.nordedor.panorama.R;

/**
 * Binding of calendar.xml, the date screen.
 */
public final class CalendarBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * Wraps the included toolbar layout, bound from the view found with id toolbarInclude.
     */
    public final ReminderToolbarBinding toolbarInclude;
    public final CalendarView viewCalendar;
    public final MaterialButton actionButton;

    private CalendarBinding(LinearLayout rootView, ReminderToolbarBinding toolbarInclude, CalendarView viewCalendar, MaterialButton actionButton) {
        this.rootView = rootView;
        this.toolbarInclude = toolbarInclude;
        this.viewCalendar = viewCalendar;
        this.actionButton = actionButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CalendarBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes are not turned into layout params;
        // whoever attaches the root must supply them.
        View root = inflater.inflate(R.layout.calendar, null, false);
        // The root must be a LinearLayout or the cast throws. BindingViews.require throws a
        // NullPointerException naming the id of any absent view.
        return new CalendarBinding((LinearLayout) root,
                ReminderToolbarBinding.bind(BindingViews.require(root, R.id.toolbarInclude)),
                BindingViews.require(root, R.id.viewCalendar),
                BindingViews.require(root, R.id.actionButton));
    }
}

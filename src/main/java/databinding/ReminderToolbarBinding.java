/*
 * Wraps an included toolbar layout: bind casts its root to a FrameLayout and fetches the Toolbar
 * child.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.nordedor.panorama.R;

/**
 * Binding of reminder_toolbar.xml, the toolbar the reminder screens include.
 */
public final class ReminderToolbarBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final Toolbar toolbar;

    private ReminderToolbarBinding(FrameLayout rootView, Toolbar toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ReminderToolbarBinding bind(View rootView) {
        // Only bind exists, so the reminder screen bindings call it on the include they find; a
        // root that is not a FrameLayout throws ClassCastException.
        return new ReminderToolbarBinding((FrameLayout) rootView, BindingViews.require(rootView, R.id.toolbar));
    }
}

/*
 * Gives typed access to the interval picker's views inside an already inflated layout: bind casts
 * the root and fetches both children through BindingViews.require, and the caller then reads the
 * public fields.
 */
package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordedor.panorama.R;

/**
 * Binding of interval_picker_include.xml: the count field and the unit choice.
 */
public final class IntervalPickerIncludeBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final EditText etInterval;
    public final RadioGroup rgIntervalTypes;

    private IntervalPickerIncludeBinding(ConstraintLayout rootView, EditText etInterval, RadioGroup rgIntervalTypes) {
        this.rootView = rootView;
        this.etInterval = etInterval;
        this.rgIntervalTypes = rgIntervalTypes;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Takes a view the caller has already inflated, such as the include that
     * ReminderIntervalBinding.inflate finds. A root that is not a ConstraintLayout fails the cast
     * with ClassCastException.
     */
    public static IntervalPickerIncludeBinding bind(View rootView) {
        return new IntervalPickerIncludeBinding((ConstraintLayout) rootView,
                BindingViews.require(rootView, R.id.etInterval),
                BindingViews.require(rootView, R.id.rgIntervalTypes));
    }
}

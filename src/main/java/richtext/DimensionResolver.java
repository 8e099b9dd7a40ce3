/*
 * Converts each Dimension variant to whole pixels against a context's resources and display
 * metrics.
 */
package richtext;

import android.content.Context;
import android.util.TypedValue;

/**
 * Turns a Dimension into pixels for the given context.
 */
public final class DimensionResolver {
    private DimensionResolver() {}

    public static int resolve(Dimension dimension, Context context) {
        if (dimension instanceof Dimension.DimenRes) {
            Dimension.DimenRes res = (Dimension.DimenRes) dimension;
            int px = context.getResources().getDimensionPixelSize(res.getDimenRes());
            // A resource marked not positive gives the same size negated, for example 8px becomes
            // -8.
            return res.isPositive() ? px : -px;
        } else if (dimension instanceof Dimension.Dp) {
            // Scales dp by the display density and rounds, for example 12dp at density 2 gives
            // 24px.
            return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    ((Dimension.Dp) dimension).getValue(), context.getResources().getDisplayMetrics()));
        } else {
            return ((Dimension.Px) dimension).getValue();
        }
    }
}

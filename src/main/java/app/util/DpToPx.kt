package app.util

import android.content.Context
import android.util.TypedValue

/**
 * Density-independent pixels in whole pixels on this context's display.
 */
fun dpToPx(context: Context, dp: Float): Int =
    Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics))

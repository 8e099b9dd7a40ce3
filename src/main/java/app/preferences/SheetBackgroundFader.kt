/*
 * Links a bottom sheet's slide position to a dimming overlay and the status bar colour, and hides
 * the overlay once the sheet is hidden.
 */
package app.preferences

import android.animation.ArgbEvaluator
import android.content.Context
import android.view.View
import android.view.Window
import app.resources.ColorIds
import com.google.android.material.bottomsheet.BottomSheetBehavior
import richtext.ResColor
import richtext.ColorUtilsKt.resolveColorInt
import views.setVisible

class SheetBackgroundFader(
  private val backgroundView: View,
  private val window: Window?
) : BottomSheetBehavior.BottomSheetCallback() {

  private val colorEvaluator = ArgbEvaluator()

  override fun onSlide(bottomSheet: View, slideOffset: Float) {
    backgroundView.setVisible(true)
    // slideOffset runs from -1 when the sheet is hidden to 0 when it is collapsed, so -0.5 gives
    // alpha 0.5; NaN is treated as fully shown.
    val alpha = if (slideOffset.isNaN()) 1f else 1f + slideOffset
    backgroundView.alpha = alpha
    // With fraction 0 the bar keeps statusBar, and with 0.5 it is halfway to statusBarDimmed.
    window?.statusBarColor = evaluateStatusBarColor(alpha, backgroundView.context)
  }

  private fun evaluateStatusBarColor(fraction: Float, context: Context): Int =
    colorEvaluator.evaluate(
      fraction,
      resolveColorInt(
        ResColor(
          ColorIds.statusBar
        ),
        context
      ),
      resolveColorInt(ResColor(ColorIds.statusBarDimmed), context)
    ) as Int

  override fun onStateChanged(bottomSheet: View, newState: Int) {
    if (newState == BottomSheetBehavior.STATE_HIDDEN) backgroundView.setVisible(false)
  }
}

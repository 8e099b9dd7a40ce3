package ui.outline

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import richtext.Dimension
import richtext.DimensionResolver

/**
 * Rounded corners of a box of rows: a row's outline reaches past its top and bottom edges by
 * these offsets, so the corners on that side fall outside the row and it joins its neighbour.
 */
abstract class OutlineProvider : ViewOutlineProvider() {
  abstract fun top(): Dimension

  abstract fun bottom(): Dimension

  override fun getOutline(view: View, outline: Outline) {
    val top = DimensionResolver.resolve(top(), view.context)
    val bottom = DimensionResolver.resolve(bottom(), view.context)
    val radius = DimensionResolver.resolve(cornerRadius, view.context).toFloat()
    outline.setRoundRect(0, -top, view.width, view.height + bottom, radius)
  }
}

private val cornerRadius = Dimension.Dp(12f)
private val flush = Dimension.Dp(0f)

class TopOutlineProvider : OutlineProvider() {
  override fun top() = flush

  override fun bottom() = cornerRadius
}

class MiddleOutlineProvider : OutlineProvider() {
  override fun top() = cornerRadius

  override fun bottom() = cornerRadius
}

class BottomOutlineProvider : OutlineProvider() {
  override fun top() = cornerRadius

  override fun bottom() = flush
}

class SingleOutlineProvider : OutlineProvider() {
  override fun top() = flush

  override fun bottom() = flush
}

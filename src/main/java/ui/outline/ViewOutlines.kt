/*
 * Gives list item views rounded outlines based on their position in a group box, and can animate a
 * change between positions. Each Position maps to an OutlineProvider with top and bottom offsets.
 * To animate, the old and new offsets are interpolated frame by frame, and each frame installs a
 * new provider.
 */
package ui.outline

import android.animation.ValueAnimator
import android.view.View
import app.ui.list.PositionAware
import app.ui.list.PositionAware.Position
import richtext.Dimension
import richtext.diff
import richtext.divide
import richtext.plus
import richtext.scale

/**
 * Clipping is on only for these position classes; any other position, such as out-of-box, turns it
 * off.
 */
private val clipToOutlineTypes = listOf(
  Position.TopPosition::class,
  Position.MiddlePosition::class,
  Position.BottomPosition::class,
  Position.SinglePosition::class
)

fun View.applyOutline(viewData: PositionAware) {
  clipToOutline = viewData.positionInBox::class in clipToOutlineTypes
  outlineProvider = createOutlineProvider(viewData.positionInBox)
}

// Animates the outline offsets from the current provider to the new one over 300 ms.
fun View.applyBoxWithAnimation(viewData: PositionAware) {
  when {
    // Nothing to animate from when the current provider is not an OutlineProvider, and nothing to
    // animate to when the view leaves the box, so both cases switch at once.
    outlineProvider !is OutlineProvider || viewData.positionInBox == Position.OutOfBoxPosition.INSTANCE ->
      applyOutline(viewData)
    else -> {
      // Positions with no provider also fall back to an immediate switch.
      val newOutline = createOutlineProvider(viewData.positionInBox) ?: let {
        applyOutline(viewData)
        return
      }
      val previousOutline = outlineProvider as OutlineProvider
      val previousTopOffset = previousOutline.top()
      val previousBottomOffset = previousOutline.bottom()
      val newTopOffset = newOutline.top()
      val newBottomOffset = newOutline.bottom()
      // The value runs as a percentage from 0 to 100, which updateOutlineOffsets divides back
      // down.
      val animation = ValueAnimator.ofFloat(0f, 100f)
      animation.duration = 300L
      animation.start()
      // Each frame replaces the provider, so when the animation ends the view holds an anonymous
      // provider with the final offsets rather than newOutline.
      animation.addUpdateListener {
        updateOutlineOffsets(
          newTopOffset,
          previousTopOffset,
          newBottomOffset,
          previousBottomOffset,
          it
        )
      }
    }
  }
}

private fun View.updateOutlineOffsets(
  newTopOffset: Dimension,
  previousTopOffset: Dimension,
  newBottomOffset: Dimension,
  previousBottomOffset: Dimension,
  animation: ValueAnimator
) {
  val value = animation.animatedValue as Float
  // The gap between new and previous offsets, scaled by value/100, is added to the previous
  // offset: at 0 the previous offset is used, and at 50 half the gap is added.
  val animatedTopOffset =
    diff(newTopOffset, previousTopOffset)
      .scale(value)
      .divide(100f)
      .plus(previousTopOffset)
  val animatedBottomOffset =
    diff(newBottomOffset, previousBottomOffset)
      .scale(value)
      .divide(100f)
      .plus(previousBottomOffset)
  outlineProvider = object : OutlineProvider() {
    override fun top() = animatedTopOffset

    override fun bottom() = animatedBottomOffset
  }
}

/**
 * Returns null for any position other than these four.
 */
fun createOutlineProvider(positionInBox: Position): OutlineProvider? = when (positionInBox) {
  is Position.TopPosition -> TopOutlineProvider()
  is Position.MiddlePosition -> MiddleOutlineProvider()
  is Position.BottomPosition -> BottomOutlineProvider()
  is Position.SinglePosition -> SingleOutlineProvider()
  else -> null
}

/**
 * Turns off clipping and clears the provider, because OutOfBox is outside every box.
 */
fun View.resetOutline() = applyOutline(OutOfBox)

/**
 * An item outside any box, for views that drop their outline.
 */
private object OutOfBox : PositionAware {
  override fun getId() = "OutOfBox"

  override fun diffPayload(old: Any?): Any? = null

  override fun getPositionInBox(): Position = Position.OutOfBoxPosition.INSTANCE

  // Ignored, so this object always reports the out-of-box position.
  override fun setPositionInBox(position: Position) {}
}

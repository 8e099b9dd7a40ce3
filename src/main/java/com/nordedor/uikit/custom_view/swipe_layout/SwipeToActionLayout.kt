package com.nordedor.uikit.custom_view.swipe_layout

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import swipe.action.SwipeActionController
import swipe.action.SwipeActionViewData
import kotlin.math.abs

/**
 * Row that slides its content (the child from the layout) sideways to reveal the swipe actions
 * that SwipeActionController adds behind it. A released swipe opens the row when it went in the
 * opening direction past thresholdToOpenView (a fraction of the actions' width), else closes it.
 * Actions answer clicks only while the row is open.
 */
class SwipeToActionLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    enum class SwipeDirection(val gravity: SwipeActionController.ActionGravity) {
        FROM_END_TO_START(SwipeActionController.ActionGravity.END),
        FROM_START_TO_END(SwipeActionController.ActionGravity.START)
    }

    var thresholdToOpenView = 0f
    var userInteractionDisabled = false

    /** True while the row is open and no swipe is in progress. */
    val clickAvailable: Boolean
        get() = isOpen && !dragging

    private var onActionClickListener: ((View, SwipeActionViewData) -> Unit)? = null
    private val controller = SwipeActionController(this) { view, action ->
        onActionClickListener?.invoke(view, action)
        close()
    }
    private var actions: List<SwipeActionViewData> = emptyList()
    private var actionViews: List<View> = emptyList()
    private var direction = SwipeDirection.FROM_END_TO_START
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var isOpen = false
    private var dragging = false
    private var downX = 0f
    private var downY = 0f
    private var downTranslation = 0f

    fun setOnActionClickListener(listener: (View, SwipeActionViewData) -> Unit) {
        onActionClickListener = listener
    }

    /** Replaces the action views and shows the row closed. */
    fun setActions(actions: List<SwipeActionViewData>, direction: SwipeDirection) {
        actionViews.forEach { removeView(it) }
        this.actions = actions
        this.direction = direction
        actionViews = controller.addActionViews(actions, direction.gravity)
        content()?.bringToFront()
        isOpen = false
        dragging = false
        content()?.translationX = 0f
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val content = content()
        if (content == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } else {
            // The row is as large as its content; the actions fit into it.
            measureChild(content, widthMeasureSpec, heightMeasureSpec)
            setMeasuredDimension(
                resolveSize(content.measuredWidth, widthMeasureSpec),
                resolveSize(content.measuredHeight, heightMeasureSpec)
            )
        }
        controller.measureActionViews(measuredWidth, measuredHeight, actions, actionViews, direction.gravity)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        controller.layoutActionViews(width, height, actions, actionViews, direction.gravity)
        // The controller puts every action at the edge: side by side, the first one outermost.
        val step = if (direction == SwipeDirection.FROM_END_TO_START) -actionWidth() else actionWidth()
        actionViews.forEachIndexed { index, view -> view.translationX = (index * step).toFloat() }
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        if (userInteractionDisabled || actions.isEmpty()) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                startTouch(event)
                // A touch on the content of an open row closes it instead of clicking the note.
                return isOpen && isOnContent(event.x)
            }
            MotionEvent.ACTION_MOVE -> return startsDrag(event)
        }
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (userInteractionDisabled || actions.isEmpty()) return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> startTouch(event)
            MotionEvent.ACTION_MOVE -> if (dragging || startsDrag(event)) {
                content()?.translationX = clamp(downTranslation + event.x - downX)
            }
            MotionEvent.ACTION_UP -> if (dragging) release(event.x - downX) else close()
            MotionEvent.ACTION_CANCEL -> if (dragging) release(0f)
        }
        return true
    }

    private fun startTouch(event: MotionEvent) {
        downX = event.x
        downY = event.y
        downTranslation = content()?.translationX ?: 0f
        dragging = false
    }

    private fun startsDrag(event: MotionEvent): Boolean {
        val dx = event.x - downX
        if (!dragging && abs(dx) > touchSlop && abs(dx) > abs(event.y - downY)) {
            dragging = true
            parent?.requestDisallowInterceptTouchEvent(true)
        }
        return dragging
    }

    private fun release(dx: Float) {
        dragging = false
        val opening = if (direction == SwipeDirection.FROM_END_TO_START) dx < 0 else dx > 0
        val revealed = abs(content()?.translationX ?: 0f)
        if (opening && revealed > thresholdToOpenView * openWidth()) open() else close()
    }

    private fun open() {
        isOpen = true
        val target = if (direction == SwipeDirection.FROM_END_TO_START) -openWidth() else openWidth()
        content()?.animate()?.translationX(target.toFloat())
    }

    private fun close() {
        isOpen = false
        content()?.animate()?.translationX(0f)
    }

    private fun clamp(translation: Float): Float {
        val max = openWidth().toFloat()
        return if (direction == SwipeDirection.FROM_END_TO_START) translation.coerceIn(-max, 0f)
        else translation.coerceIn(0f, max)
    }

    private fun isOnContent(x: Float): Boolean {
        val view = content() ?: return false
        return x >= view.left + view.translationX && x <= view.right + view.translationX
    }

    private fun actionWidth() = controller.actionInfo.actionWidth

    private fun openWidth() = actionWidth() * actions.size

    /** The row's own child: the one view that is not an action. */
    private fun content(): View? = (0 until childCount).map { getChildAt(it) }.firstOrNull { it !in actionViews }
}

/*
 * A full-screen state view that inflates its own layout and then offers setters for an image, a
 * text and an optional button. Text goes through ClauseTextKt.bindClause and the image through
 * bind.
 */
package com.nordedor.uikit.custom_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.nordedor.uikit.R
import richtext.ActionIcon
import richtext.Clause
import richtext.bind
import richtext.ClauseTextKt
import views.setVisible

class WidgetFullScreenState(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {
    private val imageView: ImageView
    private val textView: TextView
    private val button: Button

    init {
        val inflater = this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing this with true attaches the inflated views as children of this layout, so the
        // findViewById calls below find them. Each !! throws at construction if the layout lacks
        // that id.
        inflater.inflate(R.layout.widget_full_screen_state, this, true)
        imageView = findViewById<ImageView>(R.id.widgetFullScreenState_ivImage)!!
        textView = findViewById<TextView>(R.id.widgetFullScreenState_tvText)!!
        button = findViewById<Button>(R.id.widgetFullScreenState_button)!!
    }

    fun setButtonClickListener(onClickListener: () -> Unit) {
        button.setOnClickListener { onClickListener() }
    }

    /**
     * A null text hides the button and any other text shows it, so the button appears only when it
     * has a label.
     */
    fun setButtonText(text: Clause?) {
        ClauseTextKt.bindClause(button, text)
        button.setVisible(text != null)
    }

    fun setImage(image: ActionIcon) {
        imageView.bind(image)
    }

    fun setText(text: Clause) {
        ClauseTextKt.bindClause(textView, text)
    }
}

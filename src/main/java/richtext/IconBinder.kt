@file:JvmName("IconBinder")

package richtext

import android.content.res.ColorStateList
import android.widget.ImageView

/**
 * Shows the icon in this image view, tinted when the icon has a tint.
 */
fun ImageView.bind(icon: ActionIcon) {
    when (icon) {
        is ResourceImage -> {
            setImageResource(icon.drawableRes)
            imageTintList = icon.colorTint?.let { ColorStateList.valueOf(ColorUtilsKt.resolveColorInt(it, context)) }
        }
    }
}

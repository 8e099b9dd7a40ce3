@file:JvmName("ViewUtils")

package ui.utils

import android.view.View

/**
 * Enables or disables the view, and dims it while disabled.
 */
fun setEnabled(view: View, enabled: Boolean) {
    view.isEnabled = enabled
    view.alpha = if (enabled) 1f else 0.5f
}

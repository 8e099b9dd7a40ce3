@file:JvmName("KeyboardUtils")

package ui.utils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Focuses the view and opens the soft keyboard for it, after the given delay (so a screen that is
 * still being laid out gets the keyboard once it is shown).
 */
@JvmOverloads
fun showKeyboard(view: View, delayMs: Long = 200L) {
    view.postDelayed({
        view.requestFocus()
        inputMethodManager(view).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }, delayMs)
}

fun hideKeyboard(view: View) {
    inputMethodManager(view).hideSoftInputFromWindow(view.windowToken, 0)
}

private fun inputMethodManager(view: View): InputMethodManager =
    view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

/*
 * Keeps a quick-menu PopupWindow clear of the soft keyboard. On each global layout pass while the
 * popup is showing, it lifts the popup by the keyboard's bottom inset. When the keyboard goes from
 * visible to hidden, it puts the popup back at the offset it was given.
 */
package com.samsung.knox.launcher.quickmenu.view

import android.graphics.Insets
import android.graphics.Point
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowInsets
import android.widget.PopupWindow

class QuickMenuOnGlobalLayoutListener(
    private val popupWindow: PopupWindow,
    private val startOffset: Point
) : ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Last seen keyboard visibility. It starts false, so the first change noticed is the keyboard
     * being shown.
     */
    private var lastImeVisible = false

    private val imeInsets: Insets get() = popupContentView.rootWindowInsets.getInsets(WindowInsets.Type.ime())

    private val isImeVisible: Boolean get() = popupContentView.rootWindowInsets.isVisible(WindowInsets.Type.ime())

    /**
     * Read lazily, so the popup's content view must be set before the first layout callback.
     */
    private val popupContentView: View by lazy { popupWindow.contentView }

    /**
     * True only on a change from visible to hidden; e.g. the states false, true, true, false give
     * false, false, false, true.
     */
    private fun isDismissIme(): Boolean {
        val imeVisible = isImeVisible

        if (lastImeVisible == imeVisible) return false
        lastImeVisible = imeVisible
        return !imeVisible
    }

    private fun isHidePopupOnIme(): Boolean = imeInsets.bottom > 0

    private fun rollbackPopupOffset() {
        popupWindow.update(startOffset.x, startOffset.y, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    // Moves the popup up by the height of the IME
    private fun updatePopupOffset() {
        // Starts from the content's current screen position, so the move is relative to where the
        // popup is now; e.g. y 1500 with a 900 px keyboard becomes 600.
        val offset = IntArray(2)
        popupContentView.getLocationOnScreen(offset)
        offset[1] -= imeInsets.bottom
        popupWindow.update(offset[0], offset[1], ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onGlobalLayout() {
        if (popupWindow.isShowing) {
            if (isDismissIme()) {
                rollbackPopupOffset()
            } else if (isHidePopupOnIme()) {
                updatePopupOffset()
            }
        }
    }
}

/*
 * Contract that returns a popup's horizontal start and arrow offset for an icon.
 */
package com.samsung.knox.launcher.quickmenu.helper

import android.graphics.Rect
import android.view.WindowInsets

interface ArrowPopupHorizontalPositionCalc {
    fun getHorizontalPosition(iconBounds: Rect, windowInsets: WindowInsets?): IntArray
}

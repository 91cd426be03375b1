/*
 * Computes placement from an icon's bounds and optional window insets: horizontal as an IntArray,
 * vertical as one Int.
 */
package com.samsung.knox.launcher.quickmenu.interfaces

import android.graphics.Rect
import android.view.WindowInsets

interface PopupPositionCalculator {
    fun getHorizontalPosition(iconBounds: Rect, windowInsets: WindowInsets?): IntArray
    fun getVerticalPosition(iconBounds: Rect, windowInsets: WindowInsets?): Int
}

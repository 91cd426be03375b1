package com.samsung.knox.launcher.quickmenu.helper

import android.graphics.Rect
import android.view.WindowInsets

import com.samsung.knox.launcher.quickmenu.type.PopupArrowType

/**
 * Interface providing methods used to perform calculations related
 * to quick menu popup location
 */
interface QuickMenuPopupHelper {

    /**
     * Picks the side the popup goes on, relative to the icon.
     */
    fun getArrowType(iconBound: Rect, windowInsets: WindowInsets?) : PopupArrowType
    fun getVerticalPosition(iconBounds: Rect, arrowType: PopupArrowType, windowInsets: WindowInsets?): Int
    /**
     * Returns the popup position as an IntArray.
     */
    fun getHorizontalPosition(iconBounds: Rect, arrowType: PopupArrowType, windowInsets: WindowInsets?): IntArray
}

package com.samsung.knox.launcher.quickmenu.helper

import android.graphics.Rect
import android.view.WindowInsets
import com.samsung.knox.launcher.quickmenu.type.PopupArrowType

/**
 * Helps for popup ui calculation
 */
interface PopupUiHelper {

    /**
     * return
     * Height of popup
     */
    fun getPopupHeight(arrowType: PopupArrowType): Int

    /**
     * return
     * Width of popup
     */
    fun getPopupWidth(arrowType: PopupArrowType): Int

    /**
     * @return integer
     * margin of popup and icon
     */
    fun getPopupMarginWithIcon(arrowType: PopupArrowType): Int

    /**
     * @return Rect
     * possible screen boundary.
     */
    fun getPossibleBoundary(windowInsets: WindowInsets?): Rect
}

/*
 * Decides on which side of an app icon the quick menu popup goes, and forwards positioning to the
 * chosen arrow type. getArrowType asks the popup UI helper for the allowed boundary and the popup
 * heights, then tests the icon against them. Callers pass the returned arrow type back into
 * getHorizontalPosition and getVerticalPosition, which delegate to that type with the same icon
 * bounds and insets.
 */
package com.samsung.knox.launcher.quickmenu.helper

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import android.graphics.Rect
import android.view.WindowInsets

import com.samsung.knox.launcher.quickmenu.type.PopupArrowType

class QuickMenuPopupHelperImpl : KoinComponent, QuickMenuPopupHelper {

    private val popupUiHelper by inject<PopupUiHelper>()

    override fun getArrowType(iconBound: Rect, windowInsets: WindowInsets?): PopupArrowType {
        val addableBoundary = popupUiHelper.getPossibleBoundary(windowInsets)

        // Order matters: an icon wholly above or below the boundary gets NONE, placement above the
        // icon (DOWN) is preferred over placement below it (UP), and NONE is the fallback when
        // neither fits. For example, with icon top 500, popup height 300 and boundary top 100, 200
        // >= 100 gives DOWN.
        return when {
            addableBoundary.isOutOfVerticalBounds(iconBound) -> PopupArrowType.NONE
            canAddOnTopOfIcon(iconBound, addableBoundary) -> PopupArrowType.DOWN
            canAddOnBottomOfIcon(iconBound, addableBoundary) -> PopupArrowType.UP
            else -> PopupArrowType.NONE
        }
    }

    override fun getHorizontalPosition(
        iconBounds: Rect,
        arrowType: PopupArrowType,
        windowInsets: WindowInsets?
    ): IntArray {
        return arrowType.getHorizontalPosition(iconBounds, windowInsets)
    }

    override fun getVerticalPosition(
        iconBounds: Rect,
        arrowType: PopupArrowType,
        windowInsets: WindowInsets?
    ): Int {
        return arrowType.getVerticalPosition(iconBounds, windowInsets)
    }

    private fun canAddOnTopOfIcon(
        iconBound: Rect,
        addableBoundary: Rect
    ): Boolean {
        val popUpHeight = popupUiHelper.getPopupHeight(PopupArrowType.DOWN)
        val topOfIcon = iconBound.top - popUpHeight
        return topOfIcon >= addableBoundary.top
    }

    private fun canAddOnBottomOfIcon(
        iconBound: Rect,
        addableBoundary: Rect
    ): Boolean {
        // A popup reaching exactly the boundary bottom still fits, just as one reaching exactly
        // the top does above.
        val bottomOfIcon = iconBound.bottom + popupUiHelper.getPopupHeight(PopupArrowType.UP)
        return bottomOfIcon <= addableBoundary.bottom
    }

    /**
     * Return true if this Rect and [rect] do not overlap vertically
     */
    private fun Rect.isOutOfVerticalBounds(rect: Rect): Boolean {
        // Called on the boundary; touching edges count as overlapping because both comparisons are
        // strict.
        return top > rect.bottom || bottom < rect.top
    }
}

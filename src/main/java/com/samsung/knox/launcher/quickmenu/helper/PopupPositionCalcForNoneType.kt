/*
 * Positions a popup with no arrow beside the icon rather than above or below it. Horizontally it
 * tries the right side, then the left, and otherwise falls back to the boundary's left edge.
 * Vertically it centres on the icon and clamps to the boundary. Each check reads its height,
 * width, margin and boundary from PopupUiHelper for the NONE type, and the y slot of the
 * horizontal pair is fixed at 0.
 */
package com.samsung.knox.launcher.quickmenu.helper

import android.graphics.Rect
import android.view.WindowInsets
import com.samsung.knox.launcher.quickmenu.interfaces.PopupPositionCalculator
import com.samsung.knox.launcher.quickmenu.type.PopupArrowType
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PopupPositionCalcForNoneType : PopupPositionCalculator, KoinComponent {

    private val popupUiHelper: PopupUiHelper by inject()

    // it can add popup on left of icons or right of icons( if side limited )
    override fun getHorizontalPosition(
        iconBounds: Rect,
        windowInsets: WindowInsets?,
    ): IntArray {

        val boundary = popupUiHelper.getPossibleBoundary(windowInsets)
        val popupWidth = popupUiHelper.getPopupWidth(PopupArrowType.NONE)

        val targetX: Int = when {
            // The right side wins whenever it fits. For example, with an icon right of 700, a
            // width of 300 and a boundary right of 1080, 1000 is within 1080, so x is 700 plus the
            // margin.
            canAddOnRightOfIcon(iconBounds, popupWidth, boundary) -> {
                iconBounds.right + popupUiHelper.getPopupMarginWithIcon(PopupArrowType.NONE)
            }
            canAddOnLeftOfIcon(iconBounds, popupWidth, boundary) -> {
                // Puts the popup's right edge on the icon's left edge, with no margin.
                iconBounds.left - popupWidth
            }
            else -> boundary.left
        }

        return intArrayOf(targetX, 0)
    }

    override fun getVerticalPosition(iconBounds: Rect, windowInsets: WindowInsets?): Int {
        val popupHeight = popupUiHelper.getPopupHeight(PopupArrowType.NONE)
        val boundary = popupUiHelper.getPossibleBoundary(windowInsets)

        return when {
            // A popup at least as tall as the boundary goes to the boundary top. This is tested
            // first so that the bottom clamp cannot give a top above the boundary.
            cantAdd(popupHeight, boundary) -> boundary.top
            // For example, an icon centre of 100, a height of 400 and a boundary top of 50 give
            // 100 - 200 = -100, which is at most 50, so the top is 50.
            isStuckToTop(iconBounds, popupHeight, boundary) -> boundary.top
            isStuckToBottom(iconBounds, popupHeight, boundary) -> boundary.bottom - popupHeight
            else -> iconBounds.centerY() - popupHeight / 2
        }
    }

    private fun isStuckToTop(
        iconBounds: Rect,
        popupHeight: Int,
        boundary: Rect,
    ): Boolean {
        // Integer division truncates, so an odd height such as 301 uses a half of 150.
        return iconBounds.centerY() - popupHeight / 2 <= boundary.top
    }

    private fun isStuckToBottom(
        iconBounds: Rect,
        popupHeight: Int,
        boundary: Rect,
    ): Boolean {
        // A centred bottom that touches or passes the boundary bottom triggers the bottom
        // alignment in getVerticalPosition.
        return iconBounds.centerY() + popupHeight / 2 >= boundary.bottom
    }

    private fun cantAdd(popupHeight: Int, boundary: Rect): Boolean {
        return popupHeight >= boundary.height()
    }

    private fun canAddOnLeftOfIcon(
        iconBounds: Rect,
        popupWidth: Int,
        boundary: Rect,
    ): Boolean {
        return iconBounds.left - popupWidth >= boundary.left
    }

    private fun canAddOnRightOfIcon(
        iconBounds: Rect,
        popupWidth: Int,
        boundary: Rect,
    ): Boolean {
        return iconBounds.right + popupWidth <= boundary.right
    }
}

/*
 * Places a down-arrow popup so that it is centred over an icon but clamped inside the usable
 * boundary from PopupUiHelper. It returns [startPoint, arrowOffset], where the arrow offset is
 * measured from the popup's start.
 */
package com.samsung.knox.launcher.quickmenu.helper

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import android.graphics.Rect
import android.view.WindowInsets

import com.samsung.knox.launcher.quickmenu.type.PopupArrowType

class ArrowPopupHorizontalPositionCalcImpl : ArrowPopupHorizontalPositionCalc,
    KoinComponent {
    private val popupUiHelper by inject<PopupUiHelper>(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    private fun isStuckToLeft(startPoint: Int, leftBoundary: Int): Boolean {
        return startPoint < leftBoundary
    }

    private fun isStuckToRight(startPoint: Int, rightBoundary: Int, width: Int): Boolean {
        return startPoint > rightBoundary - width
    }

    override fun getHorizontalPosition(iconBounds: Rect, windowInsets: WindowInsets?): IntArray {
        val width = popupUiHelper.getPopupWidth(PopupArrowType.DOWN)
        val possibleBoundary = popupUiHelper.getPossibleBoundary(windowInsets)

        // For example, an icon with centerX 100, width 300 and left boundary 24 gives a start of
        // -50, which is clamped to 24 with an arrow offset of 76.
        var startPoint = iconBounds.centerX() - width / 2
        // The left check runs first, so when the popup is wider than the boundary it is pinned
        // left and may overrun the right edge.
        if (isStuckToLeft(startPoint, possibleBoundary.left)) {
            startPoint = possibleBoundary.left
        } else if (isStuckToRight(startPoint, possibleBoundary.right, width)) {
            // For example, right boundary 1080, icon centerX 1000 and width 300 give a start of
            // 850, which is greater than 780, so it is clamped to 780 with an arrow offset of 220.
            startPoint = possibleBoundary.right - width
        }
        val arrowHorizontalPosition = iconBounds.centerX() - startPoint

        return intArrayOf(startPoint, arrowHorizontalPosition)
    }
}

/*
 * Positions a popup whose arrow points up, so that it hangs below the icon. The horizontal pair
 * comes from the shared arrow calculator. The vertical value is the popup's top: it is the icon's
 * bottom plus the UP margin, or, when the popup would run past the boundary bottom, the top that
 * makes it end exactly there.
 */
package com.samsung.knox.launcher.quickmenu.helper

import android.graphics.Rect
import android.view.WindowInsets
import com.samsung.knox.launcher.quickmenu.interfaces.PopupPositionCalculator
import com.samsung.knox.launcher.quickmenu.type.PopupArrowType
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PopupPositionCalcForUpType : PopupPositionCalculator, KoinComponent {

    private val popupUiHelper: PopupUiHelper by inject()

    private val arrowPopupHorizontalPositionCalc: ArrowPopupHorizontalPositionCalc by inject()

    override fun getHorizontalPosition(
        iconBounds: Rect,
        windowInsets: WindowInsets?,
    ): IntArray = arrowPopupHorizontalPositionCalc.getHorizontalPosition(iconBounds, windowInsets)

    override fun getVerticalPosition(
        iconBounds: Rect,
        windowInsets: WindowInsets?,
    ): Int {
        val popupHeight = popupUiHelper.getPopupHeight(PopupArrowType.UP)
        val boundary = popupUiHelper.getPossibleBoundary(windowInsets)

        // The top starts from the icon's bottom edge, and the margin is added only in the
        // unclamped branch.
        val iconAppearsUpOfIconAndPopup = iconBounds.bottom

        return when {
            // For example, with an icon bottom of 1700, a height of 400 and a boundary bottom of
            // 2000, 1700 is at least 1600, so the top becomes 1600 and the popup overlaps the
            // icon.
            isStuckToBottom(iconAppearsUpOfIconAndPopup, boundary.bottom, popupHeight) -> {
                boundary.bottom - popupHeight
            }
            else -> getBottomStartPoint(iconAppearsUpOfIconAndPopup)
        }
    }

    private fun isStuckToBottom(
        bottomPopupPosition: Int,
        boundaryBottom: Int,
        popupHeight: Int,
    ): Boolean = bottomPopupPosition >= boundaryBottom - popupHeight

    private fun getBottomStartPoint(startPoint: Int): Int {
        return startPoint + popupUiHelper.getPopupMarginWithIcon(PopupArrowType.UP)
    }
}

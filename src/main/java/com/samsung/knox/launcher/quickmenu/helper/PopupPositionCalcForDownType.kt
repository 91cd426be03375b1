/*
 * Positions a popup whose arrow points down, so that it sits above the icon. The horizontal pair
 * comes from the shared arrow calculator. The vertical value is the popup's top edge, worked out
 * from the height and the boundary that PopupUiHelper reports for the DOWN type.
 */
package com.samsung.knox.launcher.quickmenu.helper

import android.graphics.Rect
import android.view.WindowInsets
import com.samsung.knox.launcher.quickmenu.interfaces.PopupPositionCalculator
import com.samsung.knox.launcher.quickmenu.type.PopupArrowType
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PopupPositionCalcForDownType : PopupPositionCalculator, KoinComponent {

    private val popupUiHelper: PopupUiHelper by inject()

    private val arrowPopupHorizontalPositionCalc: ArrowPopupHorizontalPositionCalc by inject()

    override fun getHorizontalPosition(
        iconBounds: Rect,
        windowInsets: WindowInsets?,
    ): IntArray = arrowPopupHorizontalPositionCalc.getHorizontalPosition(iconBounds, windowInsets)

    // it is top side of popup
    override fun getVerticalPosition(
        iconBounds: Rect,
        windowInsets: WindowInsets?,
    ): Int {
        val popupHeight = popupUiHelper.getPopupHeight(PopupArrowType.DOWN)
        val boundary = popupUiHelper.getPossibleBoundary(windowInsets)

        // This is the top edge that puts the popup's bottom exactly on the icon's top, with no
        // margin; for example, an icon top of 500 and a height of 300 give 200.
        val iconAppearsBelowIconAndPopup = iconBounds.top - popupHeight

        return when {
            // A top at or above the boundary top is pinned to it. For example, 200 against a
            // boundary top of 240 gives 240, which lets the popup's bottom reach 540 and overlap
            // the icon.
            isStuckToTop(iconAppearsBelowIconAndPopup, boundary.top) -> boundary.top
            else -> iconAppearsBelowIconAndPopup
        }
    }

    // Is popup stuck to the top side of the screen?
    private fun isStuckToTop(
        topPopupPosition: Int,
        boundaryTop: Int,
    ): Boolean = topPopupPosition <= boundaryTop
}

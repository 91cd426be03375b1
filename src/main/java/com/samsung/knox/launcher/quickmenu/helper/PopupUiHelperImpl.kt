/*
 * Computes the quick menu popup's pixel size and the window area a popup may occupy, reading
 * dimension resources and the window size through lazily injected Koin dependencies. Height and
 * width both add the menu elevation twice and vary with the arrow type. The boundary Rect puts
 * each edge at the navigation bar inset on that side plus a fraction of the window's width or
 * height. Null insets are treated as having no navigation bars, so only the minimum margins apply.
 */
package com.samsung.knox.launcher.quickmenu.helper

import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject

import android.content.res.Resources
import android.graphics.Rect
import android.view.WindowInsets

import com.samsung.knox.common.model.Insets
import com.samsung.knox.common.wrapper.WindowInsetsWrapper
import com.samsung.knox.launcher.R
import com.samsung.knox.launcher.quickmenu.type.PopupArrowType
import com.samsung.knox.launcher.util.ResourcesHelper
import com.samsung.knox.launcher.util.WindowManagerHelper

class PopupUiHelperImpl : PopupUiHelper, KoinComponent {

    private val resourcesHelper by inject<ResourcesHelper>()
    private val windowManagerHelper by inject<WindowManagerHelper>()
    private val resources by inject<Resources>()
    private val windowInsetsWrapper by inject<WindowInsetsWrapper>()

    override fun getPopupHeight(arrowType: PopupArrowType): Int {
        // The title and container heights are summed as floats and truncated once, then the
        // elevation is added for both edges.
        val height = (resources.getDimension(R.dimen.quick_title_layout_height)
                + resources.getDimension(R.dimen.quick_menu_container_height)).toInt() +
                getElevationSizeForPopup()

        val arrowSize =
            (resources.getDimension(R.dimen.quick_arrow_height) +
                    resources.getDimension(R.dimen.quick_menu_arrow_margin)).toInt()

        // Any arrow type other than NONE adds the arrow height plus its margin; for example, a
        // base of 220 and an arrow size of 8 give 228 with an arrow and 220 with NONE.
        return when (arrowType) {
            PopupArrowType.NONE -> height
            else -> height + arrowSize
        }
    }

    override fun getPopupWidth(arrowType: PopupArrowType): Int {
        var width =
            resources.getDimension(R.dimen.quick_menu_layout_max_width).toInt() +
                    getElevationSizeForPopup()

        // If the window is narrower than the maximum width plus elevation, the minimum width is
        // used instead, and no elevation is added to it.
        if (windowManagerHelper.getWindowWidth() < width) {
            width = resources.getDimension(R.dimen.quick_menu_layout_min_width).toInt()
        }

        val marginWithIcon = resources.getDimension(R.dimen.quick_popup_margin_to_icon).toInt()

        // Only NONE widens the result by the icon margin; arrow types keep the width as computed.
        return when (arrowType) {
            PopupArrowType.NONE -> width + marginWithIcon
            else -> width
        }
    }

    /**
     * NONE uses the icon margin and other arrow types use the arrow margin, each truncated to
     * whole pixels.
     */
    override fun getPopupMarginWithIcon(arrowType: PopupArrowType): Int {
        return when (arrowType) {
            PopupArrowType.NONE -> resources.getDimension(R.dimen.quick_popup_margin_to_icon)
            else -> resources.getDimension(R.dimen.quick_menu_arrow_margin)
        }.toInt()
    }

    /**
     * Each edge is computed separately, so the insets are read four times. Left and top are
     * offsets from the window origin, while right and bottom are measured back from the window
     * width and height.
     */
    override fun getPossibleBoundary(windowInsets: WindowInsets?): Rect {
        return get<Rect>().apply {
            left = getLeftBoundary(windowInsets)
            top = getTopBoundary(windowInsets)
            right = getRightBoundary(windowInsets)
            bottom = getBottomBoundary(windowInsets)
        }
    }

    private fun getElevationSizeForPopup() : Int {
        return resources.getDimension(R.dimen.quick_menu_elevation).toInt() * 2
    }

    private fun getRightBoundary(windowInsets: WindowInsets?): Int {
        val navigationBars = getNavigationBars(windowInsets)
        val windowWidth = windowManagerHelper.getWindowWidth()
        // The navigation bar margin replaces the minimum right margin only when a bar occupies the
        // right edge; for example, width 1080, no bar and a ratio of 0.05 give a margin of 54 and
        // a right edge at 1026.
        val boundaryRatio = if (navigationBars.right > 0) {
            resourcesHelper.getFloatDimen(R.dimen.quick_menu_navigation_bar_margin)
        } else {
            resourcesHelper.getFloatDimen(R.dimen.quick_menu_min_right_margin)
        }
        val boundarySize = (boundaryRatio * windowWidth).toInt()
        return windowManagerHelper.getWindowWidth() - (navigationBars.right + boundarySize)
    }

    private fun getLeftBoundary(windowInsets: WindowInsets?): Int {
        val navigationBars = getNavigationBars(windowInsets)
        val windowWidth = windowManagerHelper.getWindowWidth()
        val boundaryRatio = if (navigationBars.left > 0) {
            resourcesHelper.getFloatDimen(R.dimen.quick_menu_navigation_bar_margin)
        } else {
            resourcesHelper.getFloatDimen(R.dimen.quick_menu_min_left_margin)
        }
        val boundarySize = (boundaryRatio * windowWidth).toInt()
        // With a 48 px left bar and a ratio of 0.02 on width 1080, the edge is 48 + 21 = 69,
        // because the product is truncated.
        return navigationBars.left + boundarySize
    }

    private fun getBottomBoundary(windowInsets: WindowInsets?): Int {
        val navigationBars = getNavigationBars(windowInsets)
        val windowHeight = windowManagerHelper.getWindowHeight()
        val boundaryRatio = if (navigationBars.bottom > 0) {
            resourcesHelper.getFloatDimen(R.dimen.quick_menu_navigation_bar_margin)
        } else {
            resourcesHelper.getFloatDimen(R.dimen.quick_menu_min_bottom_margin)
        }
        val boundarySize = (boundaryRatio * windowHeight).toInt()
        // The bottom edge sits above both the bar inset and the margin, mirroring the right edge
        // but using the window height.
        return windowHeight - (navigationBars.bottom + boundarySize)
    }

    private fun getTopBoundary(windowInsets: WindowInsets?): Int {
        val navigationBars = getNavigationBars(windowInsets)
        val windowHeight = windowManagerHelper.getWindowHeight()
        val boundaryRatio = if (navigationBars.top > 0) {
            resourcesHelper.getFloatDimen(R.dimen.quick_menu_navigation_bar_margin)
        } else {
            resourcesHelper.getFloatDimen(R.dimen.quick_menu_min_top_margin)
        }
        val boundarySize = (boundaryRatio * windowHeight).toInt()
        return navigationBars.top + boundarySize
    }


    private fun getNavigationBars(windowInsets: WindowInsets?): Insets {
        // Missing insets become zero insets, which also makes every edge pick its minimum margin
        // rather than the navigation bar margin.
        return if (windowInsets == null) {
            Insets(0, 0, 0, 0)
        } else {
            windowInsetsWrapper.getNavigationBars(windowInsets)
        }
    }
}

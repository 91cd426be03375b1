package com.samsung.android.appseparation.common.util

import android.content.res.Resources

object NavigationBarUtil {
    fun getNavigationBarSize(resources: Resources): Int {
        return getNavigationBarSize(
            resources,
            (DisplayUtil().isLandscape(resources) && DeviceUtil().isTablet)
        )
    }

    private fun getNavigationBarSize(resources: Resources, isLandNavigation: Boolean): Int {
        if (hasNavigationBar(resources)) {
            val resourceId = if (isLandNavigation) {
                resources.getIdentifier("navigation_bar_width", "dimen", "android")
            } else {
                resources.getIdentifier("navigation_bar_height", "dimen", "android")
            }
            // A missing dimen yields id 0, and the size then falls back to 0 instead of throwing.
            if (resourceId > 0) {
                return resources.getDimensionPixelSize(resourceId)
            }
        }
        return 0
    }

    /**
     * To figure out the navigation bar shows or not.
     *
     * @param res resource of context
     * @return true if Android has navigation bar, otherwise false
     */
    fun hasNavigationBar(res: Resources): Boolean {
        val id = res.getIdentifier("config_showNavigationBar", "bool", "android")
        return if (id > 0) {
            res.getBoolean(id)
        } else false // Assume no bar.
    }
}

/*
 * Works out an icon density by comparing a 48-pixel base width, scaled to each standard density,
 * against a target icon width. The target comes from a dimen resource or, in desktop mode, from
 * 0.071 of the screen height. The result starts at XXXHIGH, is logged, then returned.
 */
package com.samsung.android.appseparation.common.util

import android.content.Context
import android.util.DisplayMetrics
import com.samsung.android.appseparation.R
import com.samsung.android.appseparation.common.log.AppSeparationLog

class DensityUtil {
    private val tag = DensityUtil::class.java.simpleName

    fun getDensity(context: Context): Int {
        val supportedDensityList = arrayOf(
            DisplayMetrics.DENSITY_LOW,
            DisplayMetrics.DENSITY_MEDIUM,
            DisplayMetrics.DENSITY_TV,
            DisplayMetrics.DENSITY_HIGH,
            DisplayMetrics.DENSITY_XHIGH,
            DisplayMetrics.DENSITY_XXHIGH,
            DisplayMetrics.DENSITY_XXXHIGH
        )
        var resultDensity = DisplayMetrics.DENSITY_XXXHIGH
        var iconWidth = context.resources.getDimensionPixelSize(R.dimen.knox_app_icon_width)

        if (DesktopMode().isDesktopMode(context.resources)) {
            iconWidth = (0.071f * context.resources.displayMetrics.heightPixels).toInt()
        }

        // Each density gives 48 * density / 160, e.g. 48 * 480 / 160 = 144 for XXHIGH. A density
        // whose width reaches iconWidth is written to the result, and later entries overwrite
        // earlier ones.
        for (density in supportedDensityList) {
            val resultIconWidth = (DisplayMetrics.DENSITY_DEFAULT * 48 / DisplayMetrics.DENSITY_DEFAULT)
                .times(density)
                .div(DisplayMetrics.DENSITY_DEFAULT)

            if (resultIconWidth >= iconWidth) {
                resultDensity = density
            }
        }

        AppSeparationLog.d("$tag::getDensity() - density[$resultDensity]")

        return resultDensity
    }
}

/*
 * Scales a size by the configuration's smallest screen width in dp over a reference width chosen
 * per device class, so the size is unchanged on a screen exactly that wide. convertForQuick starts
 * from a dimension resource in pixels, while convertForQuickByValue starts from a raw value.
 */
package com.samsung.android.appseparation.common.util

import android.content.Context
import com.samsung.android.appseparation.common.wrapper.WrapperFactory

private const val FOLD_CRITERIA_SCREEN_WIDTH = 674
private const val PHONE_CRITERIA_SCREEN_WIDTH = 360
private const val TABLET_CRITERIA_SCREEN_WIDTH = 800

fun convertForQuick(context: Context, resourceId: Int): Int {
    val config = WrapperFactory.createConfigurationWrapper()
    val screenWidthDp: Int = config.getSmallestScreenWidthDp(context.resources.configuration)

    // The tablet check comes first, so a device that is both tablet and fold uses 800. For
    // example, on a phone with smallest width 411 and a 36px dimension, 411 * 36 / 360 = 41.1,
    // which truncates to 41.
    return (screenWidthDp * context.resources.getDimension(resourceId) /
            (
                    when {
                        DeviceUtil().isTablet -> TABLET_CRITERIA_SCREEN_WIDTH
                        DeviceUtil().isFold && !DisplayUtil().isFrontDisplay(context)
                        -> FOLD_CRITERIA_SCREEN_WIDTH
                        else -> PHONE_CRITERIA_SCREEN_WIDTH
                    }
                    )
            ).toInt()
}

fun convertForQuickByValue(context: Context, value: Float): Int {
    val config = WrapperFactory.createConfigurationWrapper()
    val screenWidthDp: Int = config.getSmallestScreenWidthDp(context.resources.configuration)

    return (screenWidthDp * value /
            (
                    when {
                        DeviceUtil().isTablet -> TABLET_CRITERIA_SCREEN_WIDTH
                        DeviceUtil().isFold && !DisplayUtil().isFrontDisplay(context)
                        -> FOLD_CRITERIA_SCREEN_WIDTH
                        else -> PHONE_CRITERIA_SCREEN_WIDTH
                    }
                    )
            ).toInt()
}

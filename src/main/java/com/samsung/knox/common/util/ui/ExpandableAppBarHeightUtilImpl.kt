/*
 * Computes the expanded app bar height in pixels each time it is read. It picks a rate from
 * ExpandableAppBarHeightType using the orientation and the screen height in dp, then multiplies
 * the display height in pixels by that rate. A rate of exactly zero switches to a fixed dimension
 * resource instead. Only that fallback dimension is cached; orientation, dp height and pixel
 * height are read fresh on every access, so the result follows configuration changes.
 */
package com.samsung.knox.common.util.ui

import android.content.Context
import android.content.res.Configuration
import com.samsung.knox.common.R
import com.samsung.knox.common.constant.ExpandableAppBarHeightType
import com.samsung.knox.common.wrapper.android.ConfigurationWrapper
import com.samsung.knox.common.wrapper.android.DisplayMetricsWrapper
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ExpandableAppBarHeightUtilImpl : ExpandableAppBarHeightUtil, KoinComponent {
    private val configurationWrapper by inject<ConfigurationWrapper>()

    /**
     * Resolved from Koin on every access rather than injected once, so each read uses the
     * DisplayMetricsWrapper binding current at that moment.
     */
    private val height: Int
        get() {
            return getKoin().get<DisplayMetricsWrapper>().getHeightPixels()
        }

    private val orientation: Int
        get() {
            return configurationWrapper.orientation
        }

    private val screenHeightDp: Int
        get() {
            return configurationWrapper.screenHeightDp
        }

    /**
     * Any orientation other than landscape, including undefined, falls through to the portrait
     * table.
     */
    private val heightRate: Float
        get() {
            return when (orientation) {
                Configuration.ORIENTATION_LANDSCAPE -> {
                    heightRateOnLandscape()
                }
                else -> {
                    heightRateOnPortrait()
                }
            }
        }

    /**
     * Checks the ranges in this order and returns the rate of the first range that contains the dp
     * height, so where ranges overlap the earlier entry wins. A height outside all three ranges
     * gets the tablet rate.
     */
    private fun heightRateOnPortrait(): Float {
        val dp = screenHeightDp
        return when {
            dp in ExpandableAppBarHeightType.PORTRAIT_SMALL_PHONE_HEIGHT_TYPE.screenHeightRange -> {
                ExpandableAppBarHeightType.PORTRAIT_SMALL_PHONE_HEIGHT_TYPE.heightRateOnAppBar
            }
            dp in ExpandableAppBarHeightType.PORTRAIT_LOW_RESOLUTION_PHONE_HEIGHT_TYPE.screenHeightRange -> {
                ExpandableAppBarHeightType.PORTRAIT_LOW_RESOLUTION_PHONE_HEIGHT_TYPE.heightRateOnAppBar
            }
            dp in ExpandableAppBarHeightType.PORTRAIT_PHONE_AND_WINNER_HEIGHT_TYPE.screenHeightRange -> {
                ExpandableAppBarHeightType.PORTRAIT_PHONE_AND_WINNER_HEIGHT_TYPE.heightRateOnAppBar
            }
            else -> {
                ExpandableAppBarHeightType.PORTRAIT_TABLET_HEIGHT_TYPE.heightRateOnAppBar
            }
        }
    }

    /**
     * Applies the same first-match rule over eight landscape ranges. A dp height that none of them
     * contains falls to the DeX rate, so the order of these checks matters if any range is edited.
     */
    private fun heightRateOnLandscape(): Float {
        val dp = screenHeightDp
        return when {
            dp in ExpandableAppBarHeightType.LANDSCAPE_PHONE_AND_WINNER_HEIGHT_TYPE.screenHeightRange -> {
                ExpandableAppBarHeightType.LANDSCAPE_PHONE_AND_WINNER_HEIGHT_TYPE.heightRateOnAppBar
            }
            dp in ExpandableAppBarHeightType.LANDSCAPE_WINNER_360DPI_AND_TOP_HEIGHT_TYPE.screenHeightRange -> {
                ExpandableAppBarHeightType.LANDSCAPE_WINNER_360DPI_AND_TOP_HEIGHT_TYPE.heightRateOnAppBar
            }
            dp in ExpandableAppBarHeightType.LANDSCAPE_TAB_A8_AND_S8_HEIGHT_TYPE.screenHeightRange -> {
                ExpandableAppBarHeightType.LANDSCAPE_TAB_A8_AND_S8_HEIGHT_TYPE.heightRateOnAppBar
            }
            dp in ExpandableAppBarHeightType.LANDSCAPE_TAB_S8_ULTRA_AND_TAB_S8_PLUS_HEIGHT_TYPE.screenHeightRange -> {
                ExpandableAppBarHeightType.LANDSCAPE_TAB_S8_ULTRA_AND_TAB_S8_PLUS_HEIGHT_TYPE.heightRateOnAppBar
            }
            dp in ExpandableAppBarHeightType.LANDSCAPE_TAB_A4_HEIGHT_TYPE.screenHeightRange -> {
                ExpandableAppBarHeightType.LANDSCAPE_TAB_A4_HEIGHT_TYPE.heightRateOnAppBar
            }
            dp in ExpandableAppBarHeightType.LANDSCAPE_TAB_S8_ULTRA_A4_HEIGHT_TYPE.screenHeightRange -> {
                ExpandableAppBarHeightType.LANDSCAPE_TAB_S8_ULTRA_A4_HEIGHT_TYPE.heightRateOnAppBar
            }
            dp in ExpandableAppBarHeightType.LANDSCAPE_TAB_S8_340DPI_HEIGHT_TYPE.screenHeightRange -> {
                ExpandableAppBarHeightType.LANDSCAPE_TAB_S8_340DPI_HEIGHT_TYPE.heightRateOnAppBar
            }
            dp in ExpandableAppBarHeightType.LANDSCAPE_TAB_A8_AND_A4_240DPI_HEIGHT_TYPE.screenHeightRange -> {
                ExpandableAppBarHeightType.LANDSCAPE_TAB_A8_AND_A4_240DPI_HEIGHT_TYPE.heightRateOnAppBar
            }
            else -> {
                ExpandableAppBarHeightType.LANDSCAPE_DEX_HEIGHT_TYPE.heightRateOnAppBar
            }
        }
    }

    /**
     * Read from resources once, on the first call that needs the fallback, and reused after that;
     * unlike the other values, it does not follow later configuration changes.
     */
    private val defaultAppBarHeight: Int by lazy {
        getKoin().get<Context>().resources.getDimensionPixelSize(R.dimen.sesl_action_bar_height_with_padding)
    }

    private fun heightWithRate(heightRate: Float): Int {
        // A rate of exactly zero skips the proportional formula and returns the fixed default
        // height.
        if (heightRate == 0f) {
            return defaultAppBarHeight
        }
        // The product is truncated toward zero. For example, a 2400-pixel display with a rate of
        // 0.25 gives 600, and 1000 pixels with a rate of 0.3333 gives 333.
        return (height * heightRate).toInt()
    }

    override val expandableAppBarHeight: Int
        get() {
            return heightWithRate(heightRate)
        }
}

/*
 * Computes content width and padding for a screen size by converting pixels to dp, classifying the
 * screen by dp thresholds and picking a content width ratio. Each public method works from that
 * ratio or that classification, and every density or resource lookup fetches the Context from Koin
 * at call time.
 */
package com.samsung.knox.common.helper

import android.content.Context
import android.util.TypedValue

import com.samsung.knox.common.R

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class LayoutHelperImpl : KoinComponent, LayoutHelper {
    companion object {
    }

    /**
     * Adding 0.5 before truncation rounds to the nearest dp: 1080 px at density 2.625 gives 411.43
     * plus 0.5, so 411.
     */
    private fun convertPixelToDp(pixel: Int) =
        (pixel / get<Context>().resources.displayMetrics.density + 0.5).toInt()

    private fun dpToPixel(dp: Float): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            get<Context>().resources.displayMetrics
        ).toInt()
    }

    private fun getContentsWidthHomeRatio(widthDp: Int, heightDp: Int): Float {
        // At 960 dp or wider the content stays 840 dp wide, so 1200 dp gives a ratio of 0.7.
        return if (widthDp >= 960) {
            840f / widthDp
        } else if(isLargeDevice(widthDp, heightDp)) {
            val ratioValue = TypedValue()
            get<Context>().resources.getValue(
                R.dimen.device_contents_width_ratio_home_86,
                ratioValue,
                true
            )
            ratioValue.float
        } else {
            val ratioValue = TypedValue()
            get<Context>().resources.getValue(
                R.dimen.device_contents_width_ratio_home,
                ratioValue,
                true
            )
            ratioValue.float
        }
    }

    /**
     * Large means 960 dp or wider, or 589 to 959 dp wide with a height above 411 dp.
     */
    private fun isLargeDevice(widthDp: Int, heightDp: Int): Boolean {
        if (widthDp >= 960) {
            return true
        }
        if (widthDp < 589) {
            return false
        }
        if (heightDp <= 411) {
            return false
        }
        return true
    }

    override fun getBottomButtonPercentWidth(widthPX: Int, heightPX: Int): Float {
        return if (isLargeDevice(convertPixelToDp(widthPX), convertPixelToDp(heightPX))) {
            0.75f
        } else {
            1.0f
        }
    }

    override fun getContentsPadding(widthPX: Int, heightPX: Int): Int {
        val widthDp = convertPixelToDp(widthPX)
        val heightDp = convertPixelToDp(heightPX)
        val ratio = getContentsWidthHomeRatio(widthDp, heightDp)
        // A ratio of exactly 1 would leave no blank, so the default margin resource is used
        // instead.
        if (ratio == 1f) {
            return get<Context>().resources.getDimensionPixelSize(R.dimen.device_contents_default_margin_home)
        } else {
            // Half the unused width goes on each side: ratio 0.7 at 1200 dp gives 180 dp per side.
            val blankDP = (1 - ratio) * widthDp / 2
            return dpToPixel(blankDP)
        }
    }

    override fun getContentsWidthPixel(screenWidthPX: Int, screenHeightPX: Int): Int {
        val widthRatio = getWidthPercent(screenWidthPX, screenHeightPX)
        return (widthRatio*screenWidthPX).toInt()
    }

    override fun getWidthPercent(screenWidthPX: Int, screenHeightPX: Int): Float {
        return getContentsWidthHomeRatio(
            convertPixelToDp(screenWidthPX),
            convertPixelToDp(screenHeightPX)
        )
    }
}

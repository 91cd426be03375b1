/*
 * Declares reading the display height in pixels and converting dp values to pixels.
 */
package com.samsung.knox.common.wrapper.android

interface DisplayMetricsWrapper {
    fun getHeightPixels(): Int
    fun dpToPx(dp: Float): Float
}

/*
 * Declares layout calculations that map a screen size in pixels to content widths, paddings and
 * button width fractions.
 */
package com.samsung.knox.common.helper

interface LayoutHelper {
    fun getBottomButtonPercentWidth(widthPX: Int, heightPX: Int): Float
    fun getContentsPadding(widthPX: Int, heightPX: Int): Int
    fun getContentsWidthPixel(screenWidthPX: Int, screenHeightPX: Int): Int
    fun getWidthPercent(screenWidthPX: Int, screenHeightPX: Int): Float
}

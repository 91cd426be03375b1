/*
 * Declares checks for whether a y coordinate is near a rectangle's top or bottom edge.
 */
package com.samsung.knox.launcher.home.helper

import android.graphics.Rect

interface LauncherRecyclerViewHelper {
    fun isOnBottomForScroll(pointY:Float, recyclerViewRect: Rect):Boolean
    fun isOnTopForScroll(pointY:Float, recyclerViewRect: Rect):Boolean
}

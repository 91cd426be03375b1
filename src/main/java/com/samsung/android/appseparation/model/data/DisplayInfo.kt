/*
 * Groups a display's metrics with its smallest, largest, real and initial sizes as one immutable
 * value.
 */
package com.samsung.android.appseparation.model.data

import android.graphics.Point
import android.util.DisplayMetrics

data class DisplayInfo(
    val displayMetrics: DisplayMetrics,
    val smallestSize: Point,
    val largestSize: Point,
    val realSize: Point,
    val initialDisplaySize: Point
)

/*
 * Builder interface: set radius, color and corner radius, then build a nullable SemBlurInfo.
 */
package com.samsung.android.appseparation.common.wrapper

import android.view.SemBlurInfo

interface ISemBlurInfo {

    fun setRadius(radius: Int)

    fun setBackgroundColor(color: Int)

    fun setBackgroundCornerRadius(radius: Float)

    fun build(): SemBlurInfo?
}

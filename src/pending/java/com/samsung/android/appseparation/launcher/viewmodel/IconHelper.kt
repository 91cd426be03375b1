/*
 * Builds a bitmap icon from a list of apps, refreshes it asynchronously, and changes its color.
 */
package com.samsung.android.appseparation.launcher.viewmodel

import android.graphics.Bitmap
import com.samsung.knox.common.model.App

interface IconHelper {
    fun getIcon(apps: List<App>): Bitmap?
    suspend fun updateIcon()
    fun changeColor(color: Int)
}

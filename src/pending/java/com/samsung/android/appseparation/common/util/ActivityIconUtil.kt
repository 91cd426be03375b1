/*
 * Turns a launcher activity's icon at a given density into bytes. It prefers the badged icon-tray
 * drawable, falls back to the plain icon when that call throws, then sizes and flattens it through
 * BitmapUtil.
 */
package com.samsung.android.appseparation.common.util

import android.content.pm.LauncherActivityInfo
import android.graphics.drawable.Drawable
import com.samsung.android.appseparation.common.graphic.BitmapUtil

class ActivityIconUtil {

    fun getIcon(launcherActivityInfo: LauncherActivityInfo, density: Int, iconSize: IntArray): ByteArray {
        val drawable: Drawable = try {
            launcherActivityInfo.semGetBadgedIconForIconTray(density)
        } catch (e: Exception) {
            launcherActivityInfo.getIcon(density)
        }

        val drawableBitmap = BitmapUtil().createIconBitmap(drawable, iconSize)
        return BitmapUtil().flattenBitmap(drawableBitmap)
    }
}

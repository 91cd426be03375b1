/*
 * Loads an activity's icon at the context's screen density from the owning application's
 * resources, themed with the context theme, and falls back to loadIcon whenever that lookup cannot
 * be done or fails.
 */
package com.samsung.knox.common.ext

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.drawable.Drawable

fun ActivityInfo.getIcon(
    context: Context,
    packageManager: PackageManager
): Drawable {
    val densityDpi = context.resources.displayMetrics.densityDpi
    val iconResource = this.iconResource
    // A zero density or a zero icon id leaves nothing to look up.
    return if (densityDpi == 0 || iconResource == 0) {
        loadIcon(packageManager)
    } else {
        try {
            val resources = packageManager.getResourcesForApplication(applicationInfo)
            resources.getDrawableForDensity(iconResource, densityDpi, context.theme)
                ?: loadIcon(packageManager)
        } catch (e: PackageManager.NameNotFoundException) {
            loadIcon(packageManager)
        } catch (e: Resources.NotFoundException) {
            loadIcon(packageManager)
        }
    }
}

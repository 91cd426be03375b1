/*
 * Resolves an activity's icon at the screen's own density from the owning app's resources. It
 * falls back to the package manager's default icon loading when the density or icon id is zero,
 * when the app or resource is missing, or when no drawable comes back.
 */
package com.samsung.knox.launcher.util.ext

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.drawable.Drawable

fun ActivityInfo.getIcon(context: Context, packageManager: PackageManager): Drawable {
    val metrics = context.resources.displayMetrics
    val iconDpi = metrics.densityDpi
    if (iconDpi != 0 && iconResource != 0) {
        try {
            val resourcesForApplication = packageManager.getResourcesForApplication(applicationInfo)
            val icon = resourcesForApplication.getDrawableForDensity(iconResource, iconDpi)
            if (icon != null) {
                return icon
            }
        } catch (e: PackageManager.NameNotFoundException) {
        } catch (e: Resources.NotFoundException) {}
    }
    return loadIcon(packageManager)
}

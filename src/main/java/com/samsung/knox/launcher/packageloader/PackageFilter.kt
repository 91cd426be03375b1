/*
 * Suspending check of whether a launcher activity is valid; update does nothing by default.
 */
package com.samsung.knox.launcher.packageloader

import android.content.pm.LauncherActivityInfo
import com.samsung.knox.common.model.Item

interface PackageFilter {
    suspend fun isValid(launcherActivityInfo: LauncherActivityInfo): Boolean
    fun update(app: Item) {}
}

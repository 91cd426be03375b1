/*
 * Declares a suspending app-list lookup for one package, registration of LauncherApps callbacks,
 * and an owner install check that accepts a null package name.
 */
package com.samsung.knox.launcher.packageloader

import android.content.pm.LauncherApps
import com.samsung.knox.common.model.Item

interface LauncherAppsCallbackUtil {
    suspend fun getFilteredAppList(
        packageName: String
    ): MutableList<Item>
    fun registerCallback(callback: LauncherApps.Callback)
    fun unregisterCallback(callback: LauncherApps.Callback)
    fun isPackageInstalledToOwner(packageName: String?):Boolean
}

/*
 * Suspending hooks for package events: added and changed events carry the package's launcher
 * items, removal gives only the name, and suspension changes cover several packages at once.
 */
package com.samsung.knox.launcher.packageloader

import com.samsung.knox.common.model.Item

interface LauncherAppsCallbackHelper {
    suspend fun onPackageAdded(packageName: String, launcherApps: List<Item>)

    suspend fun onPackageChanged(packageName: String, launcherApps: List<Item>)

    suspend fun onPackageRemoved(packageName: String)

    suspend fun onPackagesSuspendedChange(suspendedPackage: List<String>, isSuspended: Boolean)
}

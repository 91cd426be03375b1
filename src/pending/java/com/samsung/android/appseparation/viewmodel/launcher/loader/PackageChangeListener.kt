/*
 * Suspending callbacks that receive the apps affected by package additions, removals and changes.
 */
package com.samsung.android.appseparation.viewmodel.launcher.loader

import com.samsung.android.appseparation.model.data.App

interface PackageChangeListener {
    suspend fun onPackageAdded(appList: List<App>)
    suspend fun onPackageRemoved(appList: List<App>)
    suspend fun onPackageChanged(appList: List<App>)
}

/*
 * Declares the launcher-apps access the launcher uses: streaming a user's launchable activities,
 * and adding or removing LauncherApps callbacks.
 */
package com.samsung.knox.launcher.wrapper

import android.content.pm.LauncherApps
import kotlinx.coroutines.flow.Flow
import android.content.pm.LauncherActivityInfo

interface LauncherAppsWrapper {
    fun getActivityListAsFlow(packageName: String?, userId: Int): Flow<LauncherActivityInfo>
    fun registerCallback(callback: LauncherApps.Callback)
    fun unregisterCallback(callback: LauncherApps.Callback)
}

/*
 * A single check on whether a launcher activity is listed. System apps are excluded by default.
 */
package com.samsung.android.appseparation.viewmodel.launcher.loader

import android.content.pm.LauncherActivityInfo

interface IAppValidationChecker {
    fun isValid(launcherActivityInfo: LauncherActivityInfo, allowSystemApps: Boolean = false): Boolean
}

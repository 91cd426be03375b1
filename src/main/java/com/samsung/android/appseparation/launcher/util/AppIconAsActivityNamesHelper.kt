/*
 * Declares a suspending check that reports whether the app list icons need updating.
 */
package com.samsung.android.appseparation.launcher.util

interface AppIconAsActivityNamesHelper {
    suspend fun isNeedUpdateAppListIcon(): Boolean
}

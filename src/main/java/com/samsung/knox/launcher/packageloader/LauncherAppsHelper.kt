/*
 * Registers and unregisters a callback.
 */
package com.samsung.knox.launcher.packageloader

interface LauncherAppsHelper {
    fun registerCallback()
    fun unregisterCallback()
}

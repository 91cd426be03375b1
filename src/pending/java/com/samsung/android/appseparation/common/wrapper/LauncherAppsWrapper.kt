/*
 * Implements ILauncherApps by taking LauncherApps from the Context at construction and passing
 * shortcut queries through, turning a null result into an empty list.
 */
package com.samsung.android.appseparation.common.wrapper

import android.content.Context
import android.content.pm.LauncherApps
import android.content.pm.ShortcutInfo
import android.os.UserHandle

class LauncherAppsWrapper(context: Context) : ILauncherApps {
    private val tag = javaClass.simpleName
    private val launcherApps: LauncherApps = context.getSystemService(LauncherApps::class.java)

    override fun getShortcuts(
        shortcutQuery: LauncherApps.ShortcutQuery,
        userHandle: UserHandle
    ): List<ShortcutInfo?> {
        // The fallback means callers never receive null here, only a possibly empty list.
        return launcherApps.getShortcuts(shortcutQuery, userHandle) ?: ArrayList()
    }
}

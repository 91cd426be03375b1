/*
 * Contract for launching an activity as a shortcut and for handling shortcut removal.
 * showRemoveShortcutDialog is LiveData of Event<AppInfo>, and removeShortcut and cancel take that
 * same AppInfo.
 */
package com.samsung.knox.launcher.util

import androidx.lifecycle.LiveData
import com.samsung.knox.common.util.Event
import com.samsung.knox.launcher.model.AppInfo

interface ShortcutLauncher {
    fun needRemoveShortcut(): Boolean
    val showRemoveShortcutDialog: LiveData<Event<AppInfo>>
    suspend fun removeShortcut(appInfo: AppInfo)
    fun cancel(appInfo: AppInfo)
    fun launchActivityAsShortcut(): Boolean
}

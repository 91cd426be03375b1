/*
 * Declares suspending operations on platform ShortcutInfo objects: updating a list, refreshing
 * info and requesting a pin.
 */
package com.samsung.knox.launcher.shortcut

import android.content.pm.ShortcutInfo

interface ShortcutManagerHelper {
    suspend fun updateShortcuts(shortcutInfoList: List<ShortcutInfo>)
    suspend fun updateShortcutsInfo()
    suspend fun requestPinShortcut(shortcutInfo: ShortcutInfo)
}

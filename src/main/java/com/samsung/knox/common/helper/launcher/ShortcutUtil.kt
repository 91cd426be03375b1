/*
 * Declares shortcut operations for Item apps and Bundle-based requests: adding, removing,
 * refreshing and pinning shortcuts, updating their views, and returning a shortcut list as a
 * Bundle. Every call except the Item view update suspends.
 */
package com.samsung.knox.common.helper.launcher

import android.os.Bundle
import com.samsung.knox.common.model.Item

interface ShortcutUtil {
    suspend fun addShortcut(app: Item)
    suspend fun removeShortcut(removedApp: Item)
    suspend fun removeShortcuts(removeApps: List<Item>)
    suspend fun updateShortcuts()
    suspend fun updateShortcutsFromPackageChanged()
    fun updateShortcutView(item: Item)
    suspend fun updateShortcutView(bundle: Bundle)
    suspend fun requestPinShortcut(bundle: Bundle)
    suspend fun getShortcutList(bundle: Bundle): Bundle
}

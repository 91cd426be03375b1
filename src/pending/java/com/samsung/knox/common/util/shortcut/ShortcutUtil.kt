/*
 * Declares shortcut operations on Items and Bundles for adding, listing, removing, refreshing and
 * pinning; updateShortcutView has a suspending Bundle form and a non-suspending Item form.
 */
package com.samsung.knox.common.util.shortcut

import android.os.Bundle
import com.samsung.knox.common.model.Item

interface ShortcutUtil {
    suspend fun addShortcut(app: Item)
    suspend fun getShortcutList(bundle: Bundle): Bundle
    suspend fun removeShortcut(removedApp: Item)
    suspend fun updateShortcuts()
    suspend fun updateShortcutView(bundle: Bundle)
    suspend fun requestPinShortcut(bundle: Bundle)
    fun updateShortcutView(item: Item)
}

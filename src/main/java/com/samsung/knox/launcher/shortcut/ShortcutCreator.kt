/*
 * Turns an app Item into a shortcut Bundle, and a Bundle into a list Bundle, which suspends.
 */
package com.samsung.knox.launcher.shortcut

import android.os.Bundle

import com.samsung.knox.common.model.Item

interface ShortcutCreator {
    fun getShortcutBundle(app: Item): Bundle
    suspend fun getShortcutList(bundle: Bundle): Bundle
}

/*
 * Covers shortcut work across profiles: adding, removing, refreshing and listing shortcuts,
 * reading the default launcher and updating the shortcut view.
 */
package com.samsung.knox.launcher.provider

import android.os.Bundle

interface ShortcutCrossProfileCaller {
    fun addShortcut(bundle: Bundle)
    fun removeShortcut(bundle: Bundle)
    fun updateShortcuts()
    fun getShortcutList(bundle: Bundle): Bundle
    fun getDefaultLauncher(): String
    fun updateShortcutView(bundle: Bundle)
}

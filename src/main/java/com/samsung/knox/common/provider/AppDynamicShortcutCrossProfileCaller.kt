/*
 * Declares one call for adding an app dynamic shortcut, with no parameters or result.
 */
package com.samsung.knox.common.provider

interface AppDynamicShortcutCrossProfileCaller {
    fun addAppDynamicShortcut()
}

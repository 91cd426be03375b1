package com.samsung.knox.launcher.shortcut.helper

import android.content.ComponentName

/**
 * Both values are nullable, so callers must handle a missing name or component.
 */
interface ShortcutContentHelper {

    /**
     * Provides the app name to add as a shortcut.
     */
    fun getAppName(): String?
    /**
     * Provides the activity component that will handle the click event of the shortcut.
     */
    fun getShortcutActivityComponent(): ComponentName?
}

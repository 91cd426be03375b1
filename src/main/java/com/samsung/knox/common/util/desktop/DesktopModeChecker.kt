package com.samsung.knox.common.util.desktop

import android.app.Activity

/**
 * Utility class to determine whether the current activity is in desktop mode.
 */
interface DesktopModeChecker {
    /**
     * Reads only the activity's current display, so the result can change if the activity moves
     * displays.
     */
    fun isDesktopMode(activity: Activity): Boolean
}

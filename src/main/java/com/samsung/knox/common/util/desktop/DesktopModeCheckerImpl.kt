/*
 * Reports whether an Activity's display has the desktop-mode flag bit set.
 */
package com.samsung.knox.common.util.desktop

import android.app.Activity
import org.koin.core.component.KoinComponent

internal class DesktopModeCheckerImpl : DesktopModeChecker, KoinComponent {

    override fun isDesktopMode(activity: Activity): Boolean {
        // The display can be null, and a null display reports false.
        val display = activity.display
        // Desktop mode is signalled by display flag 0x20000
        return display != null && (display.flags and 0x20000) != 0
    }

    companion object
}

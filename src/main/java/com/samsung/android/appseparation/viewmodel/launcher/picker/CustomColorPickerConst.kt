/*
 * Limits for the stored recent-color list: at most six entries, joined by a slash.
 */
package com.samsung.android.appseparation.viewmodel.launcher.picker

object CustomColorPickerConst {

    const val MAX_RECENT_COLOR_COUNT = 6
    const val TOKEN = "/"
}

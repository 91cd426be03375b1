/*
 * Reports whether the platform version integer exceeds 120100.
 */
package com.samsung.android.appseparation.common.util

import android.os.Build

class VersionUtil {
    fun isAboveOneUI3_1() = oneUIVersion > 120100

    private val oneUIVersion = Build.VERSION.SEM_PLATFORM_INT
}

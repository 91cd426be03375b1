/*
 * Reports build and platform facts, reading each one on every access. It also formats the integer
 * platform version as a major.minor string.
 */
package com.samsung.knox.common.wrapper.android

import android.os.Build
import com.samsung.android.framework.SEM_PLATFORM_INT

class BuildWrapperImpl : BuildWrapper {
    override val initSdkVersion: Int get() = Build.VERSION.SDK_INT
    override val oneUIVersion: Int get() = SEM_PLATFORM_INT
    override val model: String get() = Build.MODEL

    override val sepPlatformVersion: String
        get() {
            return if (SEM_PLATFORM_INT >= 80100) {
                getSepPlatformVersionToString()
            } else {
                "10.0"
            }
        }

    override val codeName: String get() = Build.VERSION.CODENAME

    /**
     * Integer division drops the lower four digits, so 130100 gives 13.
     */
    private fun getMajorVersion(): String {
        return (SEM_PLATFORM_INT / 10000).toString()
    }

    /**
     * Keeps the lower four digits, then drops the last two: 130100 gives 100, then 1, so the full
     * string is 13.1.
     */
    private fun getMinorVersion(): String {
        return ((SEM_PLATFORM_INT % 10000) / 100).toString()
    }

    private fun getSepPlatformVersionToString(): String {
        return "${getMajorVersion()}.${getMinorVersion()}"
    }
}

/*
 * Reports whether the default home app is one specific launcher package.
 */
package com.samsung.knox.launcher.util

interface SamsungLauncherUtil {

    fun isSamsungLauncherDefault(): Boolean
}

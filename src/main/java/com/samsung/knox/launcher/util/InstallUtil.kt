/*
 * Contract that maps an app item to the UninstallType that applies to it.
 */
package com.samsung.knox.launcher.util

import com.samsung.knox.common.model.Item
import com.samsung.knox.common.model.UninstallType

interface InstallUtil {
    fun getUninstallType(app: Item): UninstallType
}

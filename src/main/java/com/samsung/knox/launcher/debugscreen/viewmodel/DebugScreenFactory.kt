/*
 * Contract for building the debug data list that backs one debug screen type.
 */
package com.samsung.knox.launcher.debugscreen.viewmodel

import com.samsung.knox.common.debug.debugscreen.viewmodel.DebugDataList
import com.samsung.knox.launcher.debugscreen.constant.DebugScreenType

interface DebugScreenFactory {
    fun createDebugDataList(type: DebugScreenType): DebugDataList
}

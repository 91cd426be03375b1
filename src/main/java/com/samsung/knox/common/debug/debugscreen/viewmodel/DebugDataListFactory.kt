/*
 * The repository passed in is where the built list reads defaults and writes every change.
 */
package com.samsung.knox.common.debug.debugscreen.viewmodel

import com.samsung.knox.common.debug.debugscreen.model.DebugRepository

/**
 * Builds the items of one debug screen section over the given repository.
 */
interface DebugDataListFactory {
    fun createDebugScreen(repository: DebugRepository): DebugDataList
}

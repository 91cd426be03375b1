/*
 * DebugDataListImpl backs this with an ArrayList; its setters and execute look items up by key and
 * throw IllegalArgumentException for an unknown key.
 */
package com.samsung.knox.common.debug.debugscreen.viewmodel

import com.samsung.knox.common.debug.debugscreen.model.DebugData

/**
 * The items of one debug screen section; setters write through to the repository and update the
 * matching item's value.
 */
interface DebugDataList {
    val dataList: List<DebugData>

    fun add(debugData: DebugData)

    fun setBoolean(key: String, value: Boolean)

    fun setInt(key: String, value: Int)

    fun setString(key: String, value: String)

    /**
     * Runs the Runnable held by the button item with this key.
     */
    fun execute(key: String)
}

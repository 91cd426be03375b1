/*
 * Contract for a group of typed debug settings keyed by string, with get and set per value type
 * and a list of all entries.
 */
package com.samsung.android.appseparation.viewmodel.debugscreen

import com.samsung.android.appseparation.model.data.DebugScreenData

interface IDebugScreen {
    fun add(data: DebugScreenData)
    fun getDataList(): List<DebugScreenData>

    fun getInt(key: String): Int
    fun setInt(key: String, value: Int)

    fun getBoolean(key: String): Boolean
    fun setBoolean(key: String, value: Boolean)

    fun getString(key: String): String
    fun setString(key: String, value: String)

    /**
     * Does nothing unless an implementation overrides it.
     */
    fun execute(runnable: Runnable) {
        // do nothing
    }
}

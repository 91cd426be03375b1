/*
 * Typed getters and setters by key; DebugDataListImpl passes an item's value as the default and
 * writes every change back through the setters.
 */
package com.samsung.knox.common.debug.debugscreen.model

/**
 * Where the debug screen's values are kept.
 */
interface DebugRepository {
    fun getBoolean(key: String, default: Boolean): Boolean

    fun getInt(key: String, default: Int): Int

    fun getString(key: String, default: String): String

    fun setBoolean(key: String, value: Boolean)

    fun setInt(key: String, value: Int)

    fun setString(key: String, value: String)
}

/*
 * Each store is resolved by its qualifier, as the test does with named("AppPreference"); the
 * getters take a fallback value alongside the key.
 */
package com.samsung.knox.common.preference

/**
 * A named key-value store; Koin binds one implementation per store under its qualifier.
 */
interface Preference {
    fun clear()

    fun getBoolean(key: String, defValue: Boolean): Boolean

    fun setBoolean(key: String, value: Boolean)

    fun getInt(key: String, defValue: Int): Int

    fun setInt(key: String, value: Int)

    fun getString(key: String, defaultValue: String): String

    fun setString(key: String, value: String)
}

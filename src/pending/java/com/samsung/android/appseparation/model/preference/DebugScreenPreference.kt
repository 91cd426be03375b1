/*
 * Stores debug-screen ints, booleans and strings in a private SharedPreferences file. Reads fall
 * back to the caller's default value. Writes are queued with apply.
 */
package com.samsung.android.appseparation.model.preference

import android.content.Context
import android.content.SharedPreferences

class DebugScreenPreference(context: Context) {

    /**
     * The file name is this class's simple name, "DebugScreenPreference", so every instance shares
     * one file.
     */
    private var preference: SharedPreferences = context.getSharedPreferences(javaClass.simpleName, Context.MODE_PRIVATE)

    fun getInt(key: String, defValue: Int) = preference.getInt(key, defValue)

    fun setInt(key: String, value: Int) {
        // apply updates memory at once and writes to disk in the background, so an immediate
        // getInt already sees the value.
        preference.edit().putInt(key, value).apply()
    }

    fun getBoolean(key: String, defValue: Boolean) = preference.getBoolean(key, defValue)

    fun setBoolean(key: String, value: Boolean) {
        preference.edit().putBoolean(key, value).apply()
    }

    /**
     * A stored null string is turned into defValue, so callers never get null.
     */
    fun getString(key: String, defValue: String): String = preference.getString(key, defValue) ?: defValue

    fun setString(key: String, value: String) {
        preference.edit().putString(key, value).apply()
    }
}

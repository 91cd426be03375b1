/*
 * Implements every Preference read and write once over whatever SharedPreferences a subclass
 * returns from getSharedPreferences, so a subclass only chooses the backing store.
 */
package com.samsung.knox.common.preference

import android.content.SharedPreferences

abstract class PreferenceBase : Preference {
    abstract fun getSharedPreferences(): SharedPreferences

    override fun clear() {
        // clear uses commit, which writes to disk synchronously, while the setters use apply,
        // which updates memory at once and writes to disk in the background.
        getSharedPreferences().edit().clear().commit()
    }

    override fun getBoolean(key: String, defValue: Boolean): Boolean {
        return getSharedPreferences().getBoolean(key, defValue)
    }

    override fun setBoolean(key: String, value: Boolean) {
        getSharedPreferences().edit().putBoolean(key, value).apply()
    }

    override fun getInt(key: String, defValue: Int): Int {
        return getSharedPreferences().getInt(key, defValue)
    }

    override fun setInt(key: String, value: Int) {
        getSharedPreferences().edit().putInt(key, value).apply()
    }

    override fun getString(key: String, defValue: String): String {
        // The platform getString is nullable, so the elvis falls back to defValue to keep the
        // non-null return type.
        return getSharedPreferences().getString(key, defValue) ?: defValue
    }

    override fun setString(key: String, value: String) {
        getSharedPreferences().edit().putString(key, value).apply()
    }
}

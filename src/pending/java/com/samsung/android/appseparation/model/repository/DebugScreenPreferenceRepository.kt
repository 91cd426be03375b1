/*
 * Implements DebugScreenRepository against this process's own shared preferences by passing every
 * call, with its arguments unchanged, to a DebugScreenPreference.
 */
package com.samsung.android.appseparation.model.repository

import android.content.Context
import com.samsung.android.appseparation.model.preference.DebugScreenPreference

class DebugScreenPreferenceRepository(context: Context) : DebugScreenRepository {

    /**
     * One wrapper is created per repository, but all wrappers open the same preferences file.
     */
    private val preference = DebugScreenPreference(context)

    override fun getInt(key: String, defValue: Int) = preference.getInt(key, defValue)

    override fun setInt(key: String, value: Int) {
        preference.setInt(key, value)
    }

    override fun getBoolean(key: String, defValue: Boolean) = preference.getBoolean(key, defValue)

    override fun setBoolean(key: String, value: Boolean) {
        preference.setBoolean(key, value)
    }

    override fun getString(key: String, defValue: String): String = preference.getString(key, defValue)

    override fun setString(key: String, value: String) {
        preference.setString(key, value)
    }
}

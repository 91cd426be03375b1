/*
 * Implements DebugRepository by forwarding every get and set straight to the Preference bound in
 * Koin under the "DebugScreenPreference" qualifier, adding no defaults or conversions of its own.
 */
package com.samsung.knox.common.debug.debugscreen.model

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import com.samsung.knox.common.preference.Preference

import org.koin.core.qualifier.named

class PreferenceRepository : DebugRepository, KoinComponent {

    /**
     * Resolved lazily on first use, so a missing Koin definition surfaces then rather than at
     * construction.
     */
    private val preference: Preference by inject(named("DebugScreenPreference"))

    override fun getBoolean(key: String, defValue: Boolean): Boolean {
        return preference.getBoolean(key, defValue)
    }

    override fun getInt(key: String, defValue: Int): Int {
        return preference.getInt(key, defValue)
    }

    override fun getString(key: String, defValue: String): String {
        return preference.getString(key, defValue)
    }

    override fun setBoolean(key: String, value: Boolean) {
        preference.setBoolean(key, value)
    }

    override fun setInt(key: String, value: Int) {
        preference.setInt(key, value)
    }

    override fun setString(key: String, value: String) {
        preference.setString(key, value)
    }
}

/*
 * Interface reading integer system settings, either unscoped or for a given user, with def as
 * fallback.
 */
package com.samsung.android.appseparation.common.wrapper

import android.content.ContentResolver

interface ISystemSetting {
    fun getInt(cr: ContentResolver, name: String, def: Int): Int
    fun semGetIntForUser(cr: ContentResolver, name: String, def: Int, userHandle: Int): Int
    /**
     * Shared constants: a setting name and the two Int values, 0 and 1, defined for it.
     */
    companion object {
        const val EASY_MODE_SWITCH = "easy_mode_switch"
        const val EASY_MODE = 0
        const val STANDARD_MODE = 1
    }
}

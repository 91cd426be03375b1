package com.samsung.knox.common.wrapper.android

import android.net.Uri

/**
 * A wrapper contains a collection of functions of android.provider.Settings.Global.
 */
internal interface SettingsGlobalWrapper {
    /**
     * def is returned when the setting is absent or not an integer.
     */
    fun getInt(name: String, def: Int): Int
    fun getUriFor(name: String): Uri?
    fun putInt(name: String, value: Int): Boolean
}

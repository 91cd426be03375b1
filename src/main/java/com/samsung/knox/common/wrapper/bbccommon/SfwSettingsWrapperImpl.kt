/*
 * Reads global, secure and per-user settings through the injected Context's content resolver. Any
 * exception is swallowed: integer reads fall back to the caller's default, and string reads fall
 * back to an empty string.
 */
package com.samsung.knox.common.wrapper.bbccommon

import android.content.Context
import android.provider.Settings

import com.samsung.android.securefolder.fwwrapper.SettingsWrapper

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SfwSettingsWrapperImpl: KoinComponent, SfwSettingsWrapper {
    private val context by inject<Context>()

    override fun getIntForGlobal(name: String, default: Int): Int {
        try {
            return Settings.Global.getInt(context.contentResolver, name, default)
        } catch (exception: Exception) {
            //ignore
        }

        // Reached only when the lookup threw.
        return default
    }

    override fun getIntForSecure(name: String, default: Int): Int {
        try {
            return Settings.Secure.getInt(context.contentResolver, name, default)
        } catch (exception: Exception) {
            //ignore
        }

        return default
    }

    override fun getIntForUser(name: String, default: Int, userId: Int, targetClassName: String): Int {
        // Starts at the default, so a thrown call returns it unchanged.
        var i = default
        try {
            i = SettingsWrapper.getIntForUser(context.contentResolver, name, default, userId, targetClassName)
        } catch (exception: Exception) {
            //ignore
        }
        return i
    }

    override fun getStringForUser(name: String, userId: Int, targetClassName: String): String {
        try {
            // A null result also becomes an empty string, so callers cannot tell a missing value
            // from a failure.
            return SettingsWrapper.getStringForUser(context.contentResolver, name, userId, targetClassName) ?: ""
        } catch (exception: Exception) {
            //ignore
        }
        return ""
    }
}

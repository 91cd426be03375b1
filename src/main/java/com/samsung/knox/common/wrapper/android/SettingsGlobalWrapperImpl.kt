/*
 * Reads and writes integer entries of Settings.Global through a ContentResolver fetched from Koin,
 * turning exceptions into the caller's default or false instead of letting them escape.
 */
package com.samsung.knox.common.wrapper.android

import android.content.ContentResolver
import android.net.Uri
import android.provider.Settings
import org.koin.core.component.KoinComponent

public class SettingsGlobalWrapperImpl : SettingsGlobalWrapper, KoinComponent {

    /**
     * Resolved on first use, so Koin must be started before getInt or putInt runs; getUriFor never
     * touches it.
     */
    private val contentResolver: ContentResolver by lazy {
        getKoin().get<ContentResolver>()
    }

    override fun getInt(name: String, def: Int): Int {
        return try {
            Settings.Global.getInt(contentResolver, name, def)
        } catch (e: Exception) {
            e.printStackTrace()
            def
        }
    }

    override fun getUriFor(name: String): Uri {
        return Settings.Global.getUriFor(name)
    }

    override fun putInt(name: String, value: Int): Boolean {
        return try {
            Settings.Global.putInt(contentResolver, name, value)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}

/*
 * Delegates to Settings.System.getUriFor, narrowing the interface's nullable Uri to non-null.
 */
package com.samsung.knox.common.wrapper.android

import android.net.Uri
import android.provider.Settings

public class SettingsSystemWrapperImpl : SettingsSystemWrapper {
    override fun getUriFor(name: String): Uri {
        return Settings.System.getUriFor(name)
    }
}

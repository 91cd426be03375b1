/*
 * Supplies the detail text for an empty home screen: the protect_your_files string in Secure
 * Folder, otherwise an empty string.
 */
package com.samsung.knox.launcher.home.viewmodel.helper

import android.content.Context
import com.samsung.knox.launcher.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class NoAppsHelperImpl : KoinComponent, NoAppsHelper {

    private val context: Context by inject()
    /**
     * This is computed once, on the first read of noAppsDetailText.
     */
    private val isSecureFolder by lazy { context.packageName == "com.samsung.knox.securefolder" }

    override val noAppsDetailText: String
        get() {
            if (isSecureFolder) {
                return context.getString(
                    R.string.protect_your_files
                )
            }

            return ""
        }
}

/*
 * Opens the system application details settings screen for a package, started as the user this
 * process runs as. It builds a package-scheme URI, sets it on an Intent taken from Koin, and
 * launches that Intent through the injected ContextWrapper with a user ID that is read once.
 */
package com.samsung.knox.launcher.quickmenu.helper

import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.samsung.knox.common.reflection.android.ContextWrapper
import com.samsung.knox.common.wrapper.android.UserHandleWrapper
import com.samsung.android.framework.semGetMyUserId

class AppDetailsActivityHelperImpl : AppDetailsActivityHelper, KoinComponent {
    private val context: Context by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val contextWrapper: ContextWrapper by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    /**
     * Resolved on the first launch and then reused for every later launch.
     */
    private val userId by lazy {
        get<UserHandleWrapper>().semGetMyUserId()
    }

    /**
     * For example, "com.example.app" becomes "package:com.example.app", with the package as the
     * scheme-specific part and no fragment.
     */
    private fun getAppDetailUri(packageName: String): Uri =
        Uri.fromParts(SCHEME, packageName, null)

    override fun startActivityAsUser(packageName: String) {
        val detailUri = getAppDetailUri(packageName)
        // A new Intent is taken from Koin on every call, and apply then overwrites its action,
        // data and flags.
        val intent = get<Intent>().apply {
            action = APPLICATION_DETAILS_SETTINGS
            data = detailUri
            // NEW_TASK lets the start work from a non-Activity context, and CLEAR_TASK works only
            // together with it to clear any existing task; EXCLUDE_FROM_RECENTS keeps the screen
            // out of the recents list.
            flags = (Intent.FLAG_ACTIVITY_NEW_TASK
                    or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                    or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }

        contextWrapper.startActivityAsUser(
            context,
            intent,
            null,
            userId
        )
    }

    companion object {
        private const val SCHEME = "package"
        private const val APPLICATION_DETAILS_SETTINGS = "android.settings.APPLICATION_DETAILS_SETTINGS"
    }
}

/*
 * Refreshes launcher state when a theme-apply broadcast arrives, either updating shortcuts for the
 * owner user or reloading packages for any other user. The base class calls onReceiveInternal, and
 * both dependencies come from Koin lazily on first use.
 */
package com.samsung.android.appseparation.receiver

import android.content.Context
import android.content.Intent

import com.samsung.knox.common.helper.launcher.ShortcutUtil
import com.samsung.knox.common.receivers.AbstractBackgroundWorkBroadcastReceiver
import com.samsung.knox.launcher.packageloader.PackageLoader

import kotlin.LazyThreadSafetyMode.SYNCHRONIZED

import kotlinx.coroutines.launch

import org.koin.core.component.get

class ThemeApplyBroadcastReceiver : AbstractBackgroundWorkBroadcastReceiver(
    "applicationHistory"
) {
    /**
     * Resolved from Koin only on first access; SYNCHRONIZED makes concurrent first reads share one
     * instance.
     */
    private val shortcutUtilDelegate = lazy(SYNCHRONIZED) { get<ShortcutUtil>() }
    private val packageLoaderDelegate = lazy(SYNCHRONIZED) { get<PackageLoader>() }

    private val packageLoader by packageLoaderDelegate
    private val shortcutUtil by shortcutUtilDelegate

    private val isOwner: Boolean
        get() = userHandleWrapper.isOwner

    private fun loadPackages() {
        // Runs as a separate coroutine, so themeChanged returns without waiting for the package
        // load to finish.
        coroutineScope.launch {
            packageLoader.execute()
        }
    }

    private suspend fun themeChanged() {
        history.i(tag, "themeChanged()")
        if (isOwner) {
            updateShortcuts()
        } else {
            loadPackages()
        }
    }

    private suspend fun updateShortcuts() {
        shortcutUtil.updateShortcuts()
    }

    override suspend fun onReceiveInternal(context: Context, intent: Intent) {
        // Any other action is only logged, and nothing is refreshed.
        if (action == "com.samsung.android.theme.themecenter.THEME_APPLY") {
            themeChanged()
        } else {
            history.i(tag, "onReceiveInternal() - don't support action[$action]")
        }
    }
}

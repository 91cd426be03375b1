/*
 * Handles the system locale-change broadcast by recreating the app's notification channels and
 * then either refreshing launcher shortcuts or reloading packages, depending on the user.
 * onReceiveInternal passes control to processIntent, which checks the inherited action and only
 * logs a warning for any other action. The three helpers are Koin lazy delegates, so each is
 * resolved on first access rather than when the receiver is built.
 */
package com.samsung.android.appseparation.receiver

import android.content.Context
import android.content.Intent
import com.samsung.android.appseparation.provisioning.notification.AppSeparationNotificationController
import com.samsung.knox.common.helper.launcher.ShortcutUtil
import com.samsung.knox.common.receivers.AbstractBackgroundWorkBroadcastReceiver
import com.samsung.knox.launcher.packageloader.PackageLoader
import org.koin.core.component.inject

class LocaleChangeBroadcastReceiver : AbstractBackgroundWorkBroadcastReceiver("applicationHistory") {

    private val shortcutUtil: ShortcutUtil by inject()

    private val notificationController: AppSeparationNotificationController by inject()

    private val packageLoader: PackageLoader by inject()

    private fun isOwner(): Boolean {
        return userHandleWrapper.isOwner
    }

    private suspend fun loadPackages() {
        packageLoader.execute()
    }

    private suspend fun localeChanged() {

        history.i(tag, "localeChanged()")

        notificationController.createChannels()

        // Channels are created before this branch, so both paths get them. The owner user gets its
        // shortcuts updated, and any other user gets a package reload instead.
        return if (isOwner()) {
            updateShortcuts()
        } else {
            loadPackages()
        }
    }

    /**
     * This method call actions based to [action]
     */
    private suspend fun processIntent() {
        when (action) {
            Intent.ACTION_LOCALE_CHANGED -> {
                localeChanged()
            }
            else -> {
                history.w(tag, "processIntent() - don't support action[$action]")
            }
        }
    }

    private suspend fun updateShortcuts() {
        shortcutUtil.updateShortcuts()
    }

    /**
     * Called when a broadcast intent is received.
     *
     * @param [context] - current context from [onReceive]
     * @param [intent] - current intent from [onReceive]
     */
    override suspend fun onReceiveInternal(context: Context, intent: Intent) {
        processIntent()
    }
}

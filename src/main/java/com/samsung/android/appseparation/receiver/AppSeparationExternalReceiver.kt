/*
 * Routes incoming broadcast actions to their handlers. Either setup-wizard completion action
 * applies managed app restrictions through proceedAppRestrictionsExactly. Boot completion compares
 * the running user with the separated-apps profile user. The launcher action enables
 * LauncherActivity, and the internal notify action is only logged. onReceiveInternal awaits
 * processIntent, which picks the branch by action string, and any other action is logged as a
 * warning.
 */
package com.samsung.android.appseparation.receiver

import android.content.Context
import android.content.Intent
import com.samsung.knox.common.receivers.AbstractBackgroundWorkBroadcastReceiver
import com.samsung.knox.common.util.PackageManagerHelper
import com.samsung.knox.common.util.device.UserManagerUtil
import com.samsung.knox.managedconfig.ManagedConfigManager
import org.koin.core.component.inject

class AppSeparationExternalReceiver : AbstractBackgroundWorkBroadcastReceiver("provisioningHistory") {
    private val userManagerUtil: UserManagerUtil by inject()
    private val packageManagerHelper: PackageManagerHelper by inject()
    private val managedConfigManager: ManagedConfigManager by inject()

    /**
     * Performs no work beyond logging. It returns early when the current user is not the
     * separated-apps profile, so userId 0 with profileId 150 logs the mismatch and stops.
     */
    private fun bootCompleted() {
        history.i(tag, "bootCompleted() - action[ACTION_BOOT_COMPLETED]")

        val userId: Int = userHandleWrapper.semGetMyUserId()
        val profileId: Int = userManagerUtil.getSeparatedAppsProfileUserId()

        if (userId != profileId) {
            history.d(tag, "bootCompleted() - userId[$userId] and profileId[$profileId] not matched!!")
            return
        }

        history.d(tag, "bootCompleted() - userId[$userId], profileId[$profileId]")
    }

    /**
     * The package and activity are given as fixed strings, so this only works on that exact
     * component.
     */
    private fun enableLauncherActivity() {
        history.d(tag, "handleLauncherActivityForDebug() - Enable Launcher Activity")
        packageManagerHelper.enableComponent(
            "com.samsung.android.appseparation",
            "com.samsung.android.appseparation.view.launcher.LauncherActivity",
            0
        )
    }

    private suspend fun processIntent(action: String) {
        when (action) {
            "com.sec.android.app.setupwizard.SETUPWIZARD_COMPLETE",
            "com.sec.android.app.secsetupwizard.SETUPWIZARD_COMPLETE" -> {
                managedConfigManager.proceedAppRestrictionsExactly()
            }

            "com.samsung.android.knox.intent.action.NOTIFY_APPSEPARATION_INTERNAL" -> {
                // This branch does nothing but log, at error level.
                history.e(tag, "processIntent() - Process is waked up by action[$action]")
            }

            Intent.ACTION_BOOT_COMPLETED -> {
                bootCompleted()
            }

            "com.samsung.android.knox.intent.action.ENABLE_APPSEPARATION_LAUNCHER" -> {
                enableLauncherActivity()
            }

            else -> {
                history.w(tag, "processIntent() - don't support action[$action]")
            }
        }
    }

    /**
     * processIntent is awaited, so the "end" entry is logged only after the chosen handler
     * finishes.
     */
    override suspend fun onReceiveInternal(context: Context, intent: Intent) {
        history.d(tag, "onReceiveInternal() - start")

        processIntent(action)

        history.d(tag, "onReceiveInternal() - end")
    }
}

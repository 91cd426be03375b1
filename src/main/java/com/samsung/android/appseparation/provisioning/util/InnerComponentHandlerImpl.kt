/*
 * Enables or disables fixed sets of components through PackageManagerHelper and logs each change
 * to the provisioning history. Both public calls switch to the IO dispatcher and run their toggles
 * in a fixed order. Some components use the given userId, while others always use user 0.
 */
package com.samsung.android.appseparation.provisioning.util

import com.samsung.knox.common.coroutine.DispatcherProvider
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.util.PackageManagerHelper
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.StringQualifier

class InnerComponentHandlerImpl : KoinComponent, InnerComponentHandler {

    private val tag = "InnerComponentHandlerImpl"
    private val history: History by inject(StringQualifier("provisioningHistory"))
    private val packageManagerHelper: PackageManagerHelper by inject()
    private val dispatcherProvider: DispatcherProvider by inject()

    /**
     * The package name is fixed, so only the class name selects the component.
     */
    private fun disableComponent(className: String, userId: Int) {
        packageManagerHelper.disableComponent(
            "com.samsung.android.appseparation",
            className,
            userId
        )
        history.d(tag, "disableComponent() - className[$className], userId[$userId]")
    }

    private fun enableComponent(className: String, userId: Int) {
        packageManagerHelper.enableComponent("com.samsung.android.appseparation", className, userId)
        history.d(tag, "enableComponent() - className[$className], userId[$userId]")
    }

    override suspend fun disableAppSeparation(userId: Int) {
        withContext(dispatcherProvider.io) {
            disableComponent("com.samsung.android.appseparation.receiver.AppSeparationExternalReceiver", userId)
            // This passes user 0 rather than userId, so this receiver and the launcher activity
            // below are switched for user 0 whatever userId is given. HomeActivity and
            // FolderActivity are not touched on this path.
            disableComponent("com.samsung.android.appseparation.receiver.ThemeApplyBroadcastReceiver", 0)
            disableComponent("com.samsung.android.appseparation.view.launcher.LauncherActivity", 0)
        }
    }

    override suspend fun enableAppSeparation(userId: Int) {
        withContext(dispatcherProvider.io) {
            enableComponent("com.samsung.android.appseparation.receiver.AppSeparationExternalReceiver", userId)
            enableComponent("com.samsung.android.appseparation.receiver.ThemeApplyBroadcastReceiver", 0)
            enableComponent("com.samsung.android.appseparation.view.launcher.LauncherActivity", 0)
            enableComponent("com.samsung.knox.launcher.home.view.HomeActivity", userId)
            enableComponent("com.samsung.knox.launcher.home.view.FolderActivity", userId)
            // This receiver is turned off as part of enabling, for the same userId, and
            // disableAppSeparation does not turn it back on.
            disableComponent("com.samsung.android.appseparation.receiver.LocaleChangeBroadcastReceiver", userId)
        }
    }
}

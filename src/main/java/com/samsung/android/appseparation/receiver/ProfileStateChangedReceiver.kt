/*
 * Handles the internal app separation broadcast by reading boolean and count extras from the
 * intent and choosing one of three actions: starting removal, finishing removal, or reporting
 * uninstalled apps. onReceiveInternal calls processIntent, which accepts only the app separation
 * action and hands the intent to actionAppSeparation. The removal-start path either restarts app
 * restrictions or, when the stored flag is off, shows a notification and resets the component,
 * listener and app name. onReceiveInternal here is not a suspend function, so the suspending name
 * reset is wrapped in runBlocking.
 */
package com.samsung.android.appseparation.receiver

import android.content.Context
import android.content.Intent
import com.samsung.android.appseparation.receiver.action.AppSeparationRemove
import com.samsung.android.appseparation.receiver.action.AppUninstall
import com.samsung.knox.common.preference.Preference
import com.samsung.knox.common.receivers.AbstractBroadcastReceiver
import com.samsung.knox.common.util.ApplicationInfoUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.koin.core.component.inject
import org.koin.core.qualifier.StringQualifier

/**
 * <b>ProfileStateChangedReceiver Class</b>
 *
 * <b>ProfileStateChangedReceiver Class</b> receives the internal app separation action and handles
 * removal, removed and uninstalled app states.
 */
internal class ProfileStateChangedReceiver : AbstractBroadcastReceiver("provisioningHistory") {

    private val appSeparationRemove: AppSeparationRemove by inject()

    private val appUninstall: AppUninstall by inject()

    private val appSeparationInfo: ApplicationInfoUtil by inject()

    private val provisioningPreference: Preference by inject(StringQualifier("ManageProvisioningPreferences"))

    /**
     * This method receives AppSeparation action bundle through [intent]
     */
    private fun actionAppSeparation(intent: Intent) {
        // The count is read and logged before the checks below, even when a removal flag ends up
        // deciding the branch.
        val uninstalledAppCount = getUninstalledAppCount(intent)

        // Branches are tried in order, so removestart wins over removed, and removed wins over the
        // count. For example, an intent with removestart true and app_uninstalled 3 only starts
        // removal and shows no uninstall notification.
        when {
            isRemoveStart(intent) -> {
                appSeparationRemoveStart()
            }
            isSeparationRemoved(intent) -> {
                appSeparationRemoved()
            }
            uninstalledAppCount > 0 -> {
                appUninstalled(uninstalledAppCount)
            }
            else -> {
                history.w(tag, "actionAppSeparation() - don't have support bundle with [${intent.action}]")
            }
        }
    }

    private fun appSeparationRemoveStart() {
        // A missing AppRestrictionRestart preference counts as false, which selects the
        // notification and reset path.
        if (provisioningPreference.getBoolean("AppRestrictionRestart", false)) {
            restartAppRestrictions()
        } else {
            appSeparationRemove.showNotificationSeparationRemoved()
            appSeparationRemove.resetComponentAndListener()
            // runBlocking holds the calling thread until resetAppName returns, and then for a
            // further 1500 ms.
            runBlocking {
                appSeparationRemove.resetAppName(appSeparationInfo.getDefaultAppName())
                delay(1500L)
            }
        }
    }

    private fun appSeparationRemoved() {
        appSeparationRemove.resetAppIcon()
    }

    private fun appUninstalled(uninstallCount: Int) {
        appUninstall.showNotificationAppUninstalled(uninstallCount)
    }

    /**
     * This method receives the number of uninstalled apps through the intent argument
     */
    private fun getUninstalledAppCount(it: Intent): Int = it.getIntExtra("app_uninstalled", 0).also {
        history.i(tag, "getUninstalledAppCount() - it[$it]")
    }

    private fun isRemoveStart(it: Intent): Boolean = it.getBooleanExtra("removestart", false).also {
        history.i(tag, "isRemoveStart() - it[$it]")
    }

    private fun isSeparationRemoved(it: Intent): Boolean = it.getBooleanExtra("removed", false).also {
        history.i(tag, "isSeparationRemoved() - it[$it]")
    }

    /**
     * This method call actions base to [action]
     */
    private fun processIntent(intent: Intent) {
        history.d(tag, "processIntent - action[$action]")
        when (action) {
            "com.samsung.android.knox.action.APP_SEPARATION_ACTION" -> {
                actionAppSeparation(intent)
            }
            else -> {
                history.w(tag, "processIntent() - don't support action[${intent.action}]")
            }
        }
    }

    private fun restartAppRestrictions() {
        history.i(tag, "restartAppRestrictions()")
        appSeparationRemove.restartAppRestrictions()
    }

    /**
     * Called when a broadcast intent is received.
     *
     * @param [context] - intent contextual
     * @param [intent] - current intent is call the this receiver
     */
    override fun onReceiveInternal(context: Context, intent: Intent) {
        processIntent(intent)
    }
}

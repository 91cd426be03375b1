/*
 * Undoes app separation settings once separation is removed. It unbinds the profile's notification
 * listener and disables the feature for the stored profile user. It replaces existing
 * notifications with a single separation-removed notice. It restores the app name and icon on this
 * side and sends the change across the profile, and it may rerun managed app restrictions. Each
 * dependency is injected lazily through Koin and resolved on first use, and the profile user id is
 * read from preferences on every call.
 */
package com.samsung.android.appseparation.receiver.action

import android.app.Notification
import android.content.ComponentName
import android.os.Bundle
import android.os.UserHandle

import com.samsung.android.appseparation.launcher.provider.AppSeparationLauncherCrossProfileCaller
import com.samsung.android.appseparation.provisioning.notification.AppSeparationNotificationController
import com.samsung.android.appseparation.provisioning.util.InnerComponentHandler
import com.samsung.knox.common.customize.CustomizeValues
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.preference.Preference
import com.samsung.knox.common.wrapper.android.NotificationManagerWrapper
import com.samsung.knox.managedconfig.ManagedConfigManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

class AppSeparationRemoveImpl : KoinComponent, AppSeparationRemove {

    private val tag = "AppSeparationRemoveImpl"
    private val history: History by inject(qualifier = named("provisioningHistory"))
    private val notificationManagerWrapper: NotificationManagerWrapper by inject()
    private val appSeparationNotificationController: AppSeparationNotificationController by inject()
    /**
     * Uses the same qualifier as preference below; the profile user id is read through this field
     * and the restart flag through the other.
     */
    private val managedProvisioningPreference: Preference by inject(qualifier = named("ManageProvisioningPreferences"))
    private val innerComponentHandler: InnerComponentHandler by inject()
    private val appSeparationCrossProfileCaller: AppSeparationLauncherCrossProfileCaller by inject()
    private val customizeValues: CustomizeValues by inject()
    private val managedConfigManager: ManagedConfigManager by inject()
    private val coroutineScope: CoroutineScope by inject()
    private val preference: Preference by inject(qualifier = named("ManageProvisioningPreferences"))

    /**
     * Built by Koin from a package name and a class name passed as parameters; it names the
     * listener service that resetComponentAndListener unbinds.
     */
    private val notificationListenerComponentName: ComponentName by inject(
        parameters = {
            parametersOf(
                "com.samsung.android.appseparation",
                "com.samsung.knox.launcher.badgecount.service.NotificationListenerService"
            )
        }
    )

    private fun clearAllNotifications() {
        appSeparationNotificationController.clearAllNotification()
    }

    /**
     * The bundle carries no icon data, only is_default_icon set to true, so the receiving side is
     * told to use its default icon.
     */
    private fun createEmptyBundle(): Bundle {
        val bundle: Bundle = get()
        bundle.putBoolean("is_default_icon", true)
        return bundle
    }

    private fun getProfileUserId(): Int {
        // Returns USER_NULL when no profile user id has been stored, and callers pass that value on
        // unchecked.
        return managedProvisioningPreference.getInt("profile_user_id", UserHandle.USER_NULL)
    }

    override fun resetComponentAndListener() {
        history.i(tag, "resetComponentAndListener()")
        // Unbinds the profile's notification listener, then disables app separation for that user
        runBlocking {
            // runBlocking holds the calling thread until both calls return, so the method ends
            // only after the feature is disabled.
            val userId = getProfileUserId()
            notificationManagerWrapper.semUnbindNotificationListener(notificationListenerComponentName, userId)
            innerComponentHandler.disableAppSeparation(userId)
        }
    }

    override fun showNotificationSeparationRemoved() {
        history.i(tag, "showNotificationSeparationRemoved()")
        // Clearing first means the separation-removed notice is not shown alongside older
        // notifications.
        clearAllNotifications()
        showPolicyUpdateNotification(createSeparationRemovedNotification())
    }

    private fun showPolicyUpdateNotification(notification: Notification) {
        appSeparationNotificationController.showNotification(
            4104,
            notification
        )
    }

    private fun createSeparationRemovedNotification(): Notification {
        return appSeparationNotificationController.createSeparationRemovedNotification()
    }

    /**
     * Stores the name locally before sending a bundle of type name_change with app_name to the
     * profile side.
     */
    override suspend fun resetAppName(appName: String) {
        history.i(tag, "resetAppName()")
        customizeValues.setAppName(appName)
        appSeparationCrossProfileCaller.updateName(get<Bundle>().apply {
            putString("type", "name_change")
            putString("app_name", appName)
        })
    }

    override fun resetAppIcon() {
        history.i(tag, "resetAppIcon()")
        // The empty local value goes with the default-icon flag sent across the profile.
        customizeValues.setIcon("")
        appSeparationCrossProfileCaller.updateIcon(createEmptyBundle())
    }

    override fun restartAppRestrictions() {
        history.i(tag, "restart AppRestrictions()")
        // The flag defaults to false when unset; launch does not wait, so this returns before
        // proceedAppRestrictions runs.
        if (preference.getBoolean("AppRestrictionRestart", false)) {
            coroutineScope.launch {
                managedConfigManager.proceedAppRestrictions()
            }
        }
    }
}

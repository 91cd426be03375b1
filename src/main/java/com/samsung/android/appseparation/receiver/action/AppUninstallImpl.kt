/*
 * Posts the notification that reports how many apps were uninstalled.
 * showNotificationAppUninstalled logs the count to the provisioning history. It then has the
 * notification controller build a notification for that count and hands it back to the same
 * controller to show under a fixed id.
 */
package com.samsung.android.appseparation.receiver.action

import android.app.Notification
import com.samsung.android.appseparation.provisioning.notification.AppSeparationNotificationController
import com.samsung.knox.common.debug.dump.History
import org.koin.core.component.KoinComponent
import org.koin.core.qualifier.named

class AppUninstallImpl : AppUninstall, KoinComponent {

    private val tag = "AppUninstallImpl"

    /**
     * Both dependencies are resolved from Koin on first use, so the class can be built before the
     * Koin graph provides them.
     */
    private val history: History by lazy { getKoin().get<History>(named("provisioningHistory")) }
    private val appSeparationNotificationController: AppSeparationNotificationController by lazy { getKoin().get<AppSeparationNotificationController>() }

    private fun createAppUninstalledNotification(count: Int) = appSeparationNotificationController.createAppUninstalledNotification(count)

    // 4104 is the notification id used for the "apps uninstalled" notification
    private fun showNotification(notification: Notification) = appSeparationNotificationController.showNotification(4104, notification)

    override fun showNotificationAppUninstalled(count: Int) {
        history.i(tag, "showNotificationAppUninstalled() - count=$count")
        showNotification(createAppUninstalledNotification(count))
    }
}

/*
 * Builds App Separation status-bar notifications and posts or cancels them through the injected
 * NotificationManager, logging each step to the History bound under "provisioningHistory". Each
 * create method first registers channels if the app has none, then hands an
 * AppSeparationNotificationType to one NotificationChannelType entry to build the Notification.
 * Create methods only return the Notification; displaying it takes a separate showNotification
 * call with an id chosen by the caller.
 */
package com.samsung.android.appseparation.provisioning.notification

import android.app.Notification
import android.app.NotificationManager

import com.samsung.knox.common.debug.dump.History

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

/**
 * Implements the AppSeparationNotificationController interface, This class is responsible
 * to show on status bar the different types of notifications.
 */
class AppSeparationNotificationControllerImpl: AppSeparationNotificationController, KoinComponent {

    /**
     * Used as the source tag for every history entry written by this class.
     */
    private val tag = "AppSeparationNotificationControllerImpl"

    /**
     * Both dependencies are resolved lazily by Koin on first use, so Koin must be started before
     * any method here runs.
     */
    private val history by inject<History>(named("provisioningHistory"))
    private val notificationManager by inject<NotificationManager>()

    override fun createAppUninstalledNotification(count: Int): Notification {
        history.i(tag, "createAppUninstalledNotification() - count[$count]")
        // This only checks whether any channel exists, so if at least one channel is already
        // registered, none are created here, even if others are missing.
        if (notificationManager.notificationChannels.isEmpty()) createChannels()

        // The count reaches both the plural title and the notification number, so a count of 3
        // gives the plural title for 3 and a number of 3.
        return NotificationChannelType.OtherNotificationChannel
            .createNotification(AppSeparationNotificationType.DeleteApps, count)
    }

    override fun createChannels() {
        // Goes through every entry of the enum, so one call registers all three channel
        // implementations, including GeneralNotificationChannel, which none of the create methods
        // here builds on.
        NotificationChannelType.values().forEach { notificationChannel ->
            notificationChannel.createChannel()
        }
    }

    override fun createConfigurationFailedNotification(): Notification {
        history.i(tag, "createConfigurationFailedNotification()")
        if (notificationManager.notificationChannels.isEmpty()) createChannels()

        return NotificationChannelType.OtherNotificationChannel
            .createNotification(AppSeparationNotificationType.SetupFailed)
    }

    override fun createConfigurationNotification(): Notification {
        history.i(tag, "createConfigurationNotification()")
        if (notificationManager.notificationChannels.isEmpty()) createChannels()

        // Configuration is the only type built on the progress channel; the other three create
        // methods use OtherNotificationChannel.
        return NotificationChannelType.ProgressNotificationChannel
            .createNotification(AppSeparationNotificationType.Configuration)
    }

    override fun createSeparationRemovedNotification(): Notification {
        history.i(tag, "createSeparationRemovedNotification()")
        if (notificationManager.notificationChannels.isEmpty()) createChannels()

        return NotificationChannelType.OtherNotificationChannel
            .createNotification(AppSeparationNotificationType.RemoveSeparation)
    }

    override fun clearAllNotification() {
        // cancelAll removes every notification posted by this app, not just the ones built by this
        // class.
        notificationManager.cancelAll()
        history.i(tag, "clearAllNotification()")
    }

    override fun showNotification(notificationId: Int, notification: Notification) {
        // Posting again with an id that is already showing replaces that notification instead of
        // adding a second one.
        notificationManager.notify(notificationId, notification)
        history.i(tag, "showNotification() - notificationId[$notificationId]")
    }
}

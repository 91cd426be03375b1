/*
 * Gives the notification controller three named channel slots. Each entry forwards createChannel
 * and createNotification to the AppSeparationNotificationChannel bound in Koin under a qualifier
 * built from that entry. The three bodies are identical, so each channel's behaviour depends only
 * on what Koin binds for that entry. The implementation is looked up again on every call, so each
 * entry needs a Koin definition before the controller calls createChannels, which reaches all
 * three.
 */
package com.samsung.android.appseparation.provisioning.notification

import android.app.Notification

import org.koin.core.component.KoinComponent
import org.koin.core.qualifier.named

enum class NotificationChannelType: AppSeparationNotificationChannel, KoinComponent{
    /**
     * The controller's create methods never pick this entry; it is reached only when
     * createChannels goes through every entry.
     */
    GeneralNotificationChannel{
        override fun createChannel() {
            getAppSeparationNotificationChannel().createChannel()
        }

        override fun createNotification(
            type: AppSeparationNotificationType,
            count: Int
        ): Notification {
            return getAppSeparationNotificationChannel().createNotification(type, count)
        }
    },
    /**
     * Used by the controller only for the Configuration notification.
     */
    ProgressNotificationChannel{
        override fun createChannel() {
            getAppSeparationNotificationChannel().createChannel()
        }

        override fun createNotification(
            type: AppSeparationNotificationType,
            count: Int
        ): Notification {
            return getAppSeparationNotificationChannel().createNotification(type, count)
        }
    },
    /**
     * Used by the controller for the SetupFailed, DeleteApps and RemoveSeparation notifications.
     */
    OtherNotificationChannel{
        override fun createChannel() {
            getAppSeparationNotificationChannel().createChannel()
        }

        override fun createNotification(
            type: AppSeparationNotificationType,
            count: Int
        ): Notification {
            return getAppSeparationNotificationChannel().createNotification(type, count)
        }
    };

    // Resolves the channel implementation registered under this entry's qualifier
    fun getAppSeparationNotificationChannel() = getKoin()
        .get<AppSeparationNotificationChannel>(named(this))
}

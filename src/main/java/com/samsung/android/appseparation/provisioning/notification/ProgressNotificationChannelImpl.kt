/*
 * Sets up a silent, low-importance channel for actions in progress and builds notifications for it
 * that show an indeterminate progress bar, using the manager and wrappers supplied by Koin. Both
 * use the same channel id, so createChannel must run before a built notification is posted.
 */
package com.samsung.android.appseparation.provisioning.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import com.samsung.android.appseparation.provisioning.R
import com.samsung.knox.common.wrapper.android.NotificationBuilderWrapper
import com.samsung.knox.common.wrapper.android.NotificationChannelWrapper
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ProgressNotificationChannelImpl : AppSeparationNotificationChannel, KoinComponent {

    private val notificationManager: NotificationManager by inject()
    private val notificationChannelWrapper: NotificationChannelWrapper by inject()
    private val notificationBuilderWrapper: NotificationBuilderWrapper by inject()

    /**
     * Must match the id in createNotificationChannel; it differs from the policy-update id, which
     * keeps the two channels separate.
     */
    private fun createNotificationBuilder(): Notification.Builder {
        return notificationBuilderWrapper.createNotificationBuilder(
            "00_AppSeparation_Configuration")
    }

    private fun createNotificationChannel(): NotificationChannel {
        return notificationChannelWrapper.createNotificationChannel(
            "00_AppSeparation_Configuration",
            "Actions in progress",
            NotificationManager.IMPORTANCE_LOW
        ).also {
            it.enableVibration(false)
            it.setShowBadge(false)

            // When importance is IMPORTANCE_LOW,
            // we force sound to null when creating notification channel
            it.setSound(null, null)
        }
    }

    /**
     * Registering an existing channel again won't change its importance or sound, so the values
     * above apply only where the channel doesn't exist yet.
     */
    override fun createChannel() {
        notificationManager.createNotificationChannel(createNotificationChannel())
    }

    /**
     * The count is ignored here: the title comes from getTitle() without it, and no content text
     * is set.
     */
    override fun createNotification(type: AppSeparationNotificationType, count: Int): Notification {
        val builder = createNotificationBuilder().apply {
            setContentTitle(type.getTitle())
            setWhen(System.currentTimeMillis())
            setShowWhen(true)
            setSmallIcon(R.drawable.notification_icon)
            // With indeterminate set to true, Android ignores the max and progress of 0 and shows
            // an animated bar.
            setProgress(0, 0, true)
        }
        return builder.build()
    }
}

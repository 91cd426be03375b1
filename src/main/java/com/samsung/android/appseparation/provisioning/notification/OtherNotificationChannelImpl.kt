/*
 * Sets up the policy-update channel (default importance, default notification sound, badge, no
 * vibration) and builds expandable text notifications for it, using the manager and wrappers
 * supplied by Koin. Both use the same channel id, so createChannel must run before a built
 * notification is posted.
 */
package com.samsung.android.appseparation.provisioning.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.media.RingtoneManager
import com.samsung.android.appseparation.provisioning.R
import com.samsung.knox.common.wrapper.android.NotificationBuilderWrapper
import com.samsung.knox.common.wrapper.android.NotificationChannelWrapper
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class OtherNotificationChannelImpl : AppSeparationNotificationChannel, KoinComponent {

    private val notificationManager: NotificationManager by inject()
    private val notificationChannelWrapper: NotificationChannelWrapper by inject()
    private val notificationBuilderWrapper: NotificationBuilderWrapper by inject()

    /**
     * Keep this id identical to the one in createNotificationChannel, or notifications will target
     * a channel that was never registered.
     */
    private fun createNotificationBuilder(): Notification.Builder {
        return notificationBuilderWrapper.createNotificationBuilder(
            "01_AppSeparation_Policy_Update")
    }

    private fun createNotificationChannel(): NotificationChannel {
        return notificationChannelWrapper.createNotificationChannel(
            "01_AppSeparation_Policy_Update",
            "Other notifications",
            NotificationManager.IMPORTANCE_DEFAULT
        ).also {
            it.enableVibration(false)
            it.setShowBadge(true)
            it.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), null)
        }
    }

    /**
     * Once a channel exists, Android ignores later app changes to its importance, sound or
     * vibration, so edits above only take effect where the channel doesn't exist yet.
     */
    override fun createChannel() {
        notificationManager.createNotificationChannel(createNotificationChannel())
    }


    /**
     * The count only shapes the title; BigTextStyle repeats the content text so a long message can
     * be read in full when expanded.
     */
    override fun createNotification(type: AppSeparationNotificationType, count: Int): Notification {
        val message = type.getContentText()
        val builder = createNotificationBuilder().apply {
            setContentTitle(type.getTitle(count))
            setContentText(message)
            setWhen(System.currentTimeMillis())
            setShowWhen(true)
            setStyle(Notification.BigTextStyle().bigText(message))
            setSmallIcon(R.drawable.notification_icon)
        }
        return builder.build()
    }
}

/*
 * Registers the "02_AppSeparation_Badge" channel and builds notifications on it through the
 * injected channel, builder and PendingIntent wrappers. createChannel must run before
 * notifications posted on this channel can appear, because Android drops notifications whose
 * channel is not registered. Each notification built here carries a title and a number from the
 * count, and tapping it opens the home activity component taken from HomeComponentUtil.
 */
package com.samsung.android.appseparation.provisioning.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import com.samsung.android.appseparation.provisioning.R
import com.samsung.knox.common.util.HomeComponentUtil
import com.samsung.knox.common.wrapper.android.NotificationBuilderWrapper
import com.samsung.knox.common.wrapper.android.NotificationChannelWrapper
import com.samsung.knox.common.wrapper.android.PendingIntentWrapper

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Implements the [AppSeparationNotificationChannel] interface, This class is responsible
 * to generate notifications related to general notifications.
 */
class GeneralNotificationChannelImpl : AppSeparationNotificationChannel, KoinComponent {

    private val context by inject<Context>()
    private val notificationManager by inject<NotificationManager>()
    private val notificationChannelWrapper by inject<NotificationChannelWrapper>()
    private val notificationBuilderWrapper by inject<NotificationBuilderWrapper>()
    private val pendingIntentWrapper by inject<PendingIntentWrapper>()
    private val homeComponentUtil by inject<HomeComponentUtil>()

    /**
     * The channel id is fixed, so repeated calls register the same channel again rather than
     * adding a new one.
     */
    override fun createChannel() = notificationManager.createNotificationChannel(
        createNotificationChannel()
    )

    /**
     * No content text is set here, so only the type's title is shown, and getContentText is never
     * used for this channel.
     */
    override fun createNotification(type: AppSeparationNotificationType, count: Int): Notification {
        return with(createNotificationBuilder()){
            setWhen(System.currentTimeMillis())
            setShowWhen(true)
            setContentTitle(type.getTitle(count))
            setSmallIcon(R.drawable.notification_icon)
            // The count is shown as the notification number, which launchers that support it can
            // show on the badge; for example, 5 gives a badge count of 5.
            setNumber(count)
            setContentIntent(createPendingIntent())
            setBadgeIconType(Notification.BADGE_ICON_LARGE)
        }.build()
    }

    private fun createNotificationChannel(): NotificationChannel {
        // Minimum importance with no vibration and no sound keeps this channel silent, while
        // badges stay enabled.
        return notificationChannelWrapper.createNotificationChannel(
            "02_AppSeparation_Badge",
            "General notifications",
            NotificationManager.IMPORTANCE_MIN
        ).apply{
            enableVibration(false)
            setShowBadge(true)
            // A null sound and null audio attributes turn off sound for the channel.
            setSound(null,null)
        }
    }

    /**
     * This id must match the channel id registered above; the two are separate literals, so
     * changing one means changing both.
     */
    private fun createNotificationBuilder(): Notification.Builder =
        notificationBuilderWrapper.createNotificationBuilder(
            "02_AppSeparation_Badge"
        )

    private fun createPendingIntent() =
        pendingIntentWrapper.getActivity(context, 0, createLaunchIntent(),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

    private fun createLaunchIntent() =
        getKoin().get<Intent>().apply{
            component = homeComponentUtil.homeActivityComponentName
        }
}

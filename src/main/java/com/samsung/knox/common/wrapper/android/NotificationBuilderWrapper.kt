/*
 * Declares factories for a notification builder tied to a channel and for notification action
 * builders.
 */
package com.samsung.knox.common.wrapper.android

import android.app.Notification
import android.app.PendingIntent
import android.graphics.drawable.Icon

interface NotificationBuilderWrapper {
    fun createNotificationBuilder(channelId: String): Notification.Builder
    /**
     * Each action takes an icon, a title and the PendingIntent that is sent when the action is
     * tapped.
     */
    fun createNotificationActionBuilder(
        icon: Icon,
        title: String,
        intent: PendingIntent,
    ): Notification.Action.Builder
}

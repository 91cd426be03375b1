package com.samsung.knox.common.wrapper.android

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.graphics.drawable.Icon
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Thin Koin-backed factory over Notification builders, so callers can substitute builders in tests
 * without touching framework constructors.
 */
internal class NotificationBuilderWrapperImpl : NotificationBuilderWrapper,
    KoinComponent {

    /**
     * Resolved lazily from Koin on first builder creation; a Context binding must be registered
     * before that call or injection fails.
     */
    private val context: Context by inject()

    /**
     * Function for Provides a Notification Action Builder implementation to wrap API calls.
     *
     * @param[icon]: An instance of an icon to display in the action.
     * @param[title]: A title string for the action.
     * @param[intent]: A PendingIntent to launch when the action is tapped.
     *
     * @return Notification.Action.Builder
     */
    override fun createNotificationActionBuilder(
        icon: Icon,
        title: String,
        intent: PendingIntent,
    ): Notification.Action.Builder = Notification.Action.Builder(icon, title, intent)

    /**
     * Function for Provides a Notification Builder implementation to wrap API calls.
     *
     * @param[channelId]: An Id for the notification channel for this notification.
     *
     * @return Notification.Builder
     */

    override fun createNotificationBuilder(channelId: String): Notification.Builder =
        Notification.Builder(this.context, channelId)
}

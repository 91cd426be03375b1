package com.samsung.knox.common.wrapper.android

import android.app.NotificationChannel

/**
 * Stateless; each call returns a fresh channel that still has to be registered with the
 * notification manager before it takes effect.
 */
internal class NotificationChannelWrapperImpl : NotificationChannelWrapper {

    /**
     * Function for Creates a notification channel that notifications can be posted to.
     *
     * @param[id]: The id of the channel.
     * @param[name]: The user visible name of the channel.
     * @param[importance]: The importance of the channel.
     *
     * @return NotificationChannel: Returns a new instance of NotificationChannel.
     */
    override fun createNotificationChannel(
        id: String,
        name: String,
        importance: Int,
    ): NotificationChannel = NotificationChannel(id, name, importance)


}

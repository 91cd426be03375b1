package com.samsung.knox.common.wrapper.android

import android.app.NotificationChannel

/**
 * A wrapper contains a collection of functions of NotificationChannel.
 */
internal interface NotificationChannelWrapper {
    /**
     * Function for Creates a notification channel that notifications can be posted to.
     *
     * @param[id]: The id of the channel.
     * @param[name]: The user visible name of the channel.
     * @param[importance]: The importance of the channel.
     *
     * @return NotificationChannel: Returns a new NotificationChannel instance.
     */
    fun createNotificationChannel(
        id: String,
        name: String,
        importance: Int,
    ): NotificationChannel
}

package com.samsung.android.appseparation.provisioning.notification

import android.app.Notification

/**
 * Defines the basic functions that have to support the types of the App Separation channels
 * to create and show a notification
 */
interface AppSeparationNotificationChannel {
    fun createChannel()
    /**
     * count defaults to 0 for notification types whose title takes no quantity.
     */
    fun createNotification(type: AppSeparationNotificationType, count: Int = 0): Notification
}

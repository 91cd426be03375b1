package com.samsung.android.appseparation.provisioning.notification

import android.app.Notification

/**
 * Defines the basic functions that have to support the showing of
 * App Separation notifications on status bar.
 */
interface AppSeparationNotificationController {
    fun createChannels()
    fun showNotification(notificationId: Int, notification: Notification)
    /**
     * count is used as the plural quantity for the deleted-apps title.
     */
    fun createAppUninstalledNotification(count: Int): Notification
    fun createConfigurationFailedNotification(): Notification
    fun createConfigurationNotification(): Notification
    fun createSeparationRemovedNotification(): Notification
    fun clearAllNotification()
}

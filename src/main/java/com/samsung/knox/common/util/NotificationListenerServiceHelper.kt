/*
 * Suspending contract to rebind or unbind the notification listener.
 */
package com.samsung.knox.common.util

interface NotificationListenerServiceHelper {
    suspend fun rebindNotificationListener()
    suspend fun unbindNotificationListener()
}

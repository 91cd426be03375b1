/*
 * Holds one snapshot of the active status bar notifications together with the ranking map that
 * goes with them.
 */
package com.samsung.knox.launcher.badgecount.model

import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification

data class NotificationData(
    val activeNotifications: List<StatusBarNotification>,
    val currentRanking: NotificationListenerService.RankingMap
)

/*
 * Contract for grouping the active notifications that qualify for a badge into lists keyed by
 * package name.
 */
package com.samsung.knox.launcher.badgecount.helper

import android.service.notification.NotificationListenerService.RankingMap
import android.service.notification.StatusBarNotification

interface ActiveNotificationHelper {
    fun getSortedNotificationsForBadgeCount(
        activeNotifications: List<StatusBarNotification>,
        rankingMap: RankingMap
    ): HashMap<String, ArrayList<StatusBarNotification>>
}

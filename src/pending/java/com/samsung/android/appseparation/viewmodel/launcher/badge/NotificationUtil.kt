/*
 * Turns one package's status-bar notifications into a badge count. getTotalBadgeCount looks up
 * each notification's ranking through RankingMapUtil, skips those without one, and adds getNumber
 * for the rest. getNumber gives 0 for group summaries and for rankings that disallow badges.
 * Otherwise it gives the notification's number, with a floor of 1.
 */
package com.samsung.android.appseparation.viewmodel.launcher.badge

import android.app.Notification
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import com.samsung.android.appseparation.common.dump.AppSeparationDump

class NotificationUtil {
    private val tag = this::class.simpleName

    /**
     * Infix and binds tighter than !=, so this tests the summary bit.
     */
    private fun isSummaryNotification(notification: Notification): Boolean = notification.flags and Notification.FLAG_GROUP_SUMMARY != 0

    fun getTotalBadgeCount(notifications: List<StatusBarNotification>, rankingMap: NotificationListenerService.RankingMap): Int {
        var totalBadgeCount = 0

        notifications.forEach { sbn ->
            val ranking = RankingMapUtil().getRanking(rankingMap, sbn.key) ?: return@forEach
            totalBadgeCount += NotificationUtil().getNumber(sbn, ranking)
        }

        return totalBadgeCount
    }

    fun getNumber(statusBarNotification: StatusBarNotification, ranking: NotificationListenerService.Ranking): Int {
        val notification = statusBarNotification.notification
        return if (isSummaryNotification(notification)) {
            AppSeparationDump.addBadgeCountHistory("$tag::getNumber() This notification[$statusBarNotification] is summary notifications!! return 0!!")
            0
        } else if (!ranking.canShowBadge()) {
            AppSeparationDump.addBadgeCountHistory("$tag::getNumber() canShowBadge of notification[$statusBarNotification] is false!! return 0!!")
            0
        } else {
            // A number of 0 or below still counts as 1. For example, badgeable non-summary
            // notifications with numbers 0, 5 and 1 give 1 + 5 + 1 = 7.
            val result = notification.number.coerceAtLeast(1)
            AppSeparationDump.addBadgeCountHistory("$tag::getNumber() result is [$result], notification[$statusBarNotification]")
            result
        }
    }
}

/*
 * Groups active notifications that count toward a launcher badge into per-package lists. Each
 * notification is filtered through isSupportedBadgeCount, the survivors are sorted by package
 * name, and then they are appended to the shared sortedNotifications map.
 */
package com.samsung.knox.launcher.badgecount.helper

import android.app.Notification.FLAG_GROUP_SUMMARY
import android.service.notification.NotificationListenerService.Ranking
import android.service.notification.NotificationListenerService.RankingMap
import android.service.notification.StatusBarNotification
import com.samsung.knox.common.wrapper.android.UserHandleWrapper
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import com.samsung.android.framework.semGetIdentifier
import com.samsung.android.framework.semGetMyUserId

internal class ActiveNotificationHelperImpl : ActiveNotificationHelper, KoinComponent {

    private val userHandleWrapper: UserHandleWrapper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get() }

    /**
     * Read once on first use, then reused for every user comparison.
     */
    private val myUserId: Int by lazy { userHandleWrapper.semGetMyUserId() }

    /**
     * Each call clears this map and returns the same instance, so a caller that keeps the result
     * sees it replaced by the next call.
     */
    private val sortedNotifications = HashMap<String, ArrayList<StatusBarNotification>>()

    private fun addSortedNotification(notification: StatusBarNotification) {
        sortedNotifications
            .getOrPut(notification.packageName) { ArrayList() }
            .add(notification)
    }

    private fun canShowBadge(
        notificationKey: String,
        rankingMap: RankingMap
    ): Boolean {
        // getRanking fills this Koin-supplied Ranking for the key before the badge flag is read.
        val ranking: Ranking = get()
        rankingMap.getRanking(notificationKey, ranking)
        return ranking.canShowBadge()
    }

    private fun getNotificationsForBadge(
        activeNotifications: List<StatusBarNotification>,
        rankingMap: RankingMap
    ): List<StatusBarNotification> {
        // sortedBy is stable, so one package's notifications keep their input order: passing b1,
        // a1, b2 yields a1, b1, b2 and the map a=[a1], b=[b1, b2].
        return activeNotifications
            .filter { isSupportedBadgeCount(it, rankingMap) }
            .sortedBy { it.packageName }
    }

    private fun isGroupSummary(notification: StatusBarNotification): Boolean {
        // Summary notifications are dropped, while each member of a group is still checked on its
        // own.
        return notification.notification.flags and FLAG_GROUP_SUMMARY != 0
    }

    private fun isMyContainersApp(notification: StatusBarNotification): Boolean {
        return userHandleWrapper.semGetIdentifier(notification.user) == myUserId
    }

    private fun isSupportedBadgeCount(
        notification: StatusBarNotification,
        rankingMap: RankingMap
    ): Boolean {
        // The cheaper checks run first, so the ranking lookup happens only for this user's
        // non-summary notifications.
        if (!isMyContainersApp(notification)) {
            return false
        }
        if (isGroupSummary(notification)) {
            return false
        }
        return canShowBadge(notification.key, rankingMap)
    }

    override fun getSortedNotificationsForBadgeCount(
        activeNotifications: List<StatusBarNotification>,
        rankingMap: RankingMap
    ): HashMap<String, ArrayList<StatusBarNotification>> {
        sortedNotifications.clear()
        getNotificationsForBadge(activeNotifications, rankingMap).forEach { addSortedNotification(it) }
        return sortedNotifications
    }
}

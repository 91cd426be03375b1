/*
 * Works out the launcher badge number for one app from the notifications and ranking map given at
 * construction. On the first lookup, the active-notification helper groups the notifications by
 * package name, and that grouping is reused afterwards. A package with no notifications gets 0.
 * Otherwise a positive count from the badge provider helper wins, and only when it is zero or less
 * are the notification numbers added up. Dependencies are resolved lazily from the default Koin
 * context.
 */
package com.samsung.knox.launcher.badgecount.helper

import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import com.samsung.knox.common.debug.dump.History
import kotlin.LazyThreadSafetyMode.SYNCHRONIZED
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.qualifier.named
import org.koin.mp.KoinPlatformTools

internal class BadgeCountHelperImpl(
    val activeNotifications: List<StatusBarNotification>,
    val rankingMap: NotificationListenerService.RankingMap
) : BadgeCountHelper,  KoinComponent {
    private val tag = BadgeCountHelperImpl::class.java.simpleName

    private val history: History by lazy(SYNCHRONIZED) { getKoin().get<History>(qualifier = named("launcherHistory")) }
    private val badgeProviderCountHelper: BadgeProviderCountHelper by lazy(SYNCHRONIZED) { getKoin().get<BadgeProviderCountHelper>() }
    private val activeNotificationHelper: ActiveNotificationHelper by lazy(SYNCHRONIZED) { getKoin().get<ActiveNotificationHelper>() }
    /**
     * Built once, on the first getBadgeCount call, from the constructor arguments, then shared by
     * every later lookup.
     */
    private val sortedActiveNotifications: HashMap<String, ArrayList<StatusBarNotification>> by lazy {
        activeNotificationHelper.getSortedNotificationsForBadgeCount(activeNotifications, rankingMap)
    }

    private fun getNotificationBadgeCount(notificationList: List<StatusBarNotification>): Int {
        // A notification without a positive number counts as one.
        return notificationList.sumOf { sbn ->
            val num = sbn.notification.number
            // For example, numbers 0, 3 and 1 give 1 + 3 + 1 = 5.
            if (num < 1) 1 else num
        }
    }

    private fun isEmptyNotification(notificationList: List<StatusBarNotification>): Boolean {
        return notificationList.isEmpty()
    }

    /**
     * Resolves Koin from the platform default context, which all the lazy dependencies above rely
     * on.
     */
    override fun getKoin(): Koin = KoinPlatformTools.defaultContext().get()

    override fun getBadgeCount(packageName: String, className: String): Int {
        // A package missing from the map is treated like one with no notifications.
        val notificationList: List<StatusBarNotification> = sortedActiveNotifications[packageName] ?: emptyList()
        // Returning here first means the badge provider is never asked about an app without active
        // notifications.
        if (isEmptyNotification(notificationList)) {
            return 0
        }

        val badgeProviderCount = badgeProviderCountHelper.getBadgeCount(packageName, className)
        // A count of zero or less from the provider falls through to the notification sum.
        if (badgeProviderCount > 0) {
            history.i(tag, "getBadgeCount($packageName, $className) - return $badgeProviderCount by BadgeProvider")
            return badgeProviderCount
        }

        val notificationBadgeCount = getNotificationBadgeCount(notificationList)
        history.i(tag, "getBadgeCount($packageName) - return $notificationBadgeCount by Notifications")
        return notificationBadgeCount

    }
}

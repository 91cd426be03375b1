/*
 * Works out badge counts per package for the given apps. Every tracked package starts at zero, and
 * those zeros are returned as they are when the device badge option is off. Otherwise, each
 * tracked package that has an active notification of the current user takes the badge provider's
 * count if the provider has one. If it has none, the count is the sum over its notifications from
 * NotificationUtil.
 */
package com.samsung.android.appseparation.viewmodel.launcher.badge

import android.content.Context
import android.service.notification.NotificationListenerService.RankingMap
import android.service.notification.StatusBarNotification
import com.samsung.android.appseparation.common.dump.AppSeparationDump
import com.samsung.android.appseparation.common.util.DeviceUtil
import com.samsung.android.appseparation.common.wrapper.UserHandleWrapper
import com.samsung.android.appseparation.model.data.App

class BadgeCountCalculator {
    private val tag = this::class.simpleName!!

    fun getCountMap(
        context: Context,
        appList: List<App>,
        activeNotifications: Array<StatusBarNotification>,
        rankingMap: RankingMap,
        packageName: String? = null
    ): Map<String, Int> {
        // With packageName set, only that one package is tracked, even when appList names others.
        // Otherwise every app in appList starts at 0.
        val countMap: MutableMap<String, Int> =
            packageName?.let { mutableMapOf(packageName to 0) } ?: initCountMap(appList)

        val deviceUtil = DeviceUtil()
        if (!deviceUtil.isBadgeOptionOn(context)) {
            AppSeparationDump.addBadgeCountHistory("$tag::getCountMap() device badge option is OFF!!")
            return countMap
        }

        val badgeProviderCountMap = BadgeProviderUtil().getBadgeProviderCountMap(context, appList)
        activeNotifications
            .filter { countMap.keys.contains(it.packageName) && it.userId == UserHandleWrapper.semGetMyUserId() }
            .groupBy({ it.packageName }, { it })
            .forEach {
                // The provider map is consulted only inside this loop. Packages with no active
                // notification keep 0 even if the provider holds a count for them. Example:
                // provider {a:3}, notifications for a and b gives a=3 and b summed from its
                // notifications.
                countMap[it.key] = badgeProviderCountMap[it.key] ?: NotificationUtil().getTotalBadgeCount(it.value, rankingMap)
            }

        AppSeparationDump.addBadgeCountHistory("$tag::getCountMap() return $countMap")
        return countMap
    }

    /**
     * Duplicate package names in appList collapse into one key.
     */
    private fun initCountMap(appList: List<App>): MutableMap<String, Int> {
        val countMap = mutableMapOf<String, Int>()
        appList.forEach { app ->
            countMap[app.packageName] = 0
        }
        return countMap
    }
}

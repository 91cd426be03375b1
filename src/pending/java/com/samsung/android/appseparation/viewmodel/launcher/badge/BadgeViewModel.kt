/*
 * Recomputes app badge counts on a dispatcher backed by one thread and stores the results. Each
 * updateBadgeCount call launches a coroutine through runCoroutine and keeps its job in jobList.
 * The run loads the app list, gets counts from BadgeCountCalculator, writes back only the apps it
 * recounted, and sends the sum across all apps to the shared BadgeProviderUtil.
 */
package com.samsung.android.appseparation.viewmodel.launcher.badge

import android.app.Application
import android.service.notification.NotificationListenerService.RankingMap
import android.service.notification.StatusBarNotification
import com.samsung.android.appseparation.model.data.App
import com.samsung.android.appseparation.viewmodel.BaseAndroidViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.newFixedThreadPoolContext
import java.util.Collections

class BadgeViewModel(application: Application) : BaseAndroidViewModel(application) {
    /**
     * Synchronized so jobs can be added from any thread. Finished jobs are never removed here.
     */
    val jobList: MutableList<Job> = Collections.synchronizedList(mutableListOf())
    private val badgeDispatcher =  newFixedThreadPoolContext(1, "BadgeViewModel Thread")
    /**
     * A single lazy instance, so its prevBadgeCount persists across runs and repeated totals are
     * skipped.
     */
    val badgeProviderUtil: BadgeProviderUtil by lazy { BadgeProviderUtil() }

    fun updateBadgeCount(
        activeNotifications: Array<StatusBarNotification>,
        rankingMap: RankingMap,
        packageName: String? = null
    ) {
        jobList.add(
            runCoroutine(badgeDispatcher) {
                val appList = repository.getAppList()
                val countMap = BadgeCountCalculator().getCountMap(context, appList, activeNotifications, rankingMap, packageName)

                var totalBadgeCount = 0
                val updatedAppList = mutableListOf<App>()

                // Apps that are not recounted add their stored badgeCount to the total. Example:
                // stored a=2 and b=4, and a recount of b gives 1, so the total is 2 + 1 = 3.
                appList.forEach { app ->
                    if (!countMap.containsKey(app.packageName)) {
                        totalBadgeCount += app.badgeCount
                    }
                }

                appList.filter { countMap.containsKey(it.packageName) }
                    .forEach { app ->
                        val count = getCount(countMap, app.packageName)
                        updatedAppList.add(app.copy(badgeCount = count))
                        totalBadgeCount += count
                    }

                // Only recounted apps are passed to updateAppList.
                repository.updateAppList(updatedAppList)
                badgeProviderUtil.updateTotalBadgeCount(context, totalBadgeCount)
            }
        )
    }

    /**
     * Falls back to 0 for packages missing from the map.
     */
    fun getCount(countMap: Map<String, Int>, packageName: String) = countMap[packageName] ?: 0
}

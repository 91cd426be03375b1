/*
 * Turns the fill-in lookup of RankingMap into a nullable return.
 */
package com.samsung.android.appseparation.viewmodel.launcher.badge

import android.service.notification.NotificationListenerService.Ranking
import android.service.notification.NotificationListenerService.RankingMap

class RankingMapUtil : IRankingMap {
    override fun getRanking(rankingMap: RankingMap, key: String): Ranking? {
        // A new Ranking is made on each call and is returned only when getRanking reports that the
        // key was found.
        val notificationRanking = Ranking()
        return if (rankingMap.getRanking(key, notificationRanking)) notificationRanking
        else null
    }
}

/*
 * Abstracts finding a notification's Ranking in a RankingMap by key, which may return null.
 */
package com.samsung.android.appseparation.viewmodel.launcher.badge

import android.service.notification.NotificationListenerService

interface IRankingMap {
    fun getRanking(rankingMap: NotificationListenerService.RankingMap, key: String): NotificationListenerService.Ranking?
}

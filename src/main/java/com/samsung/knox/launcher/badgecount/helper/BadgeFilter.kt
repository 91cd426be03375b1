/*
 * Contract for checking notifications and refreshing the package list those checks use.
 */
package com.samsung.knox.launcher.badgecount.helper

import android.service.notification.StatusBarNotification
import kotlinx.coroutines.CoroutineScope

internal interface BadgeFilter {
    fun isValid(statusBarNotification: StatusBarNotification): Boolean
    fun updatePackageList(coroutineScope: CoroutineScope)
}

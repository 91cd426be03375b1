/*
 * Refreshes the badge counts of the user-profile launcher items on the IO dispatcher. Each update
 * loads the item list and asks a BadgeCountHelper, built from the notification data, for each
 * app's count. It then sets each folder's count to the sum of its children's counts. The list is
 * written back only if some app's count changed. The change flag is class state that is reset at
 * the start of each update and read at its end.
 */
package com.samsung.knox.launcher.badgecount.helper

import com.samsung.knox.common.coroutine.DispatcherProvider
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.model.Item
import com.samsung.knox.common.model.UserType
import com.samsung.knox.launcher.badgecount.model.NotificationData
import com.samsung.knox.launcher.util.RepositoryUtil
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

class BadgeUpdateHelperImpl : BadgeUpdateHelper, KoinComponent {
    private val tag = "BadgeUpdateHelperImpl"

    private val history: History by inject(named("launcherHistory"))

    private val repositoryUtil: RepositoryUtil by inject()

    private val dispatcherProvider: DispatcherProvider by inject()

    /**
     * Set only when an app's count differs from its stored value. A change in a folder's sum alone
     * never sets it.
     */
    private var needUpdateAppList: Boolean = false

    override suspend fun update(notificationData: NotificationData) {
        withContext(dispatcherProvider.io) {
            val items = repositoryUtil.getAppListAsUser(UserType.USER_PROFILE)
            val folders = arrayListOf<Item>()
            items.forEach { item ->
                if (item.isFolder()) {
                    folders.add(item)
                }
            }

            // The flag is reset here so that a change found in an earlier update does not trigger
            // a write in this one.
            needUpdateAppList = false

            updateAppBadgeCount(notificationData, items)
            // This must run after the app pass, because the folder sums read the app counts
            // written there.
            updateFolderBadgeCount(items, folders)
            updateRepository(items)

            history.i(tag, "update() - needUpdateAppList[$needUpdateAppList]")
        }
    }

    private fun updateAppBadgeCount(
        notificationData: NotificationData,
        items: List<Item>
    ) {
        // A new helper is fetched from Koin on each update, with the active notifications and
        // ranking of this snapshot as its parameters.
        val badgeCountHelper = getKoin().get<BadgeCountHelper> {
            parametersOf(
                notificationData.activeNotifications,
                notificationData.currentRanking
            )
        }
        items.forEach { item ->
            if (!item.isFolder()) {
                updateAppBadgeCount(badgeCountHelper, item)
            }
        }
    }

    private fun updateAppBadgeCount(
        badgeCountHelper: BadgeCountHelper,
        item: Item
    ) {
        val packageName = item.packageName
        val badgeCount = badgeCountHelper.getBadgeCount(
            packageName,
            item.activityName
        )
        // Compares the count before overwriting it. For example, a stored 2 and a new 3 set the
        // flag, while a stored 3 and a new 3 do not.
        if (item.badgeCount != badgeCount) needUpdateAppList = true
        item.badgeCount = badgeCount
    }

    // A folder's badge count is the sum of its child items' badge counts.
    private fun updateFolderBadgeCount(items: List<Item>, folders: List<Item>) {
        folders.forEach { folder ->
            val childItems = items.filter { item ->
                item.parentId == folder.id
            }
            // For example, children with counts 2, 0 and 3 give the folder 5.
            folder.badgeCount = childItems.sumOf { item -> item.badgeCount }
        }
    }

    private suspend fun updateRepository(itemsToUpdate: List<Item>) {
        // When nothing changed, the repository write is skipped.
        if (needUpdateAppList) {
            repositoryUtil.updateAppList(itemsToUpdate)
        }
    }

}

/*
 * Keeps the work-profile app entries in the Room database in step with package add, change, remove
 * and suspend events. Each public handler runs inside one transaction. It reads the profile app
 * list, picks out the affected package's entries and the folder items, then inserts, updates,
 * deletes or moves entries. Where entries were removed it renumbers positions, and it finally
 * passes each touched folder to the folder handler. A parent id of Int.MIN_VALUE marks an item
 * that sits in no folder.
 */
package com.samsung.knox.launcher.packageloader

import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.helper.launcher.FolderHandler
import com.samsung.knox.common.helper.launcher.ShortcutUtil
import com.samsung.knox.common.model.Item
import com.samsung.knox.common.model.UserType
import com.samsung.knox.common.room.RoomDataBaseHelper
import com.samsung.knox.common.salogging.SALogging
import com.samsung.knox.common.util.PackageManagerHelper
import com.samsung.knox.launcher.util.AppTimerHelper
import com.samsung.knox.launcher.util.RepositoryUtil
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.qualifier.StringQualifier
import org.koin.mp.KoinPlatformTools
import java.util.ArrayList
import java.util.HashSet

internal class LauncherAppsCallbackHelperImpl : LauncherAppsCallbackHelper, KoinComponent {
    private val tag = "LauncherAppsCallbackHelperImpl"

    /**
     * Every log line from this class goes to the history registered under the "launcherHistory"
     * qualifier.
     */
    private val history: History by inject(StringQualifier("launcherHistory"))

    private val repositoryUtil: RepositoryUtil by inject()
    private val shortcutUtil: ShortcutUtil by inject()
    private val folderHandler: FolderHandler by inject()
    private val packageManagerHelper: PackageManagerHelper by inject()
    private val saLogging: SALogging by inject()
    private val appTimerHelper: AppTimerHelper by inject()

    /**
     * An empty launcherApps list is logged as an error and returns before any database access.
     * Entries equal to an existing profile item keep that item's folder and position; the rest are
     * appended to home.
     */
    override suspend fun onPackageAdded(packageName: String, launcherApps: List<Item>) {
        if (launcherApps.isEmpty()) {
            history.e(tag, "onPackageAdded($packageName) - Cannot found launcher apps!")
            return
        }
        history.i(tag, "onPackageAdded() packageName[$packageName], launcherApps[${launcherApps.joinToString()}]")

        get<RoomDataBaseHelper>().withTransaction {
            val profileAppList = repositoryUtil.getAppListAsUser(UserType.USER_PROFILE)
            val prevPackageApps = profileAppList.filter { it.packageName == packageName }
            // The count of visible home items is the first free home position: with 5 such items,
            // two new activities get positions 5 and 6.
            val countOfHomeItems = profileAppList.filter(::isVisibleHomeItem).size
            val profileFolderList = profileAppList.filter(Item::isFolder)

            val modifiedParents = insertLauncherApps(
                launcherApps = launcherApps,
                prevPackageApps = prevPackageApps,
                countOfHomeItems = countOfHomeItems
            )
            // The returned set can contain Int.MIN_VALUE for home entries, which updateFolderInfo
            // skips.
            updateFolderInfo(modifiedParents, profileFolderList)

            // Send logging info.
            saLoggingPackageAdded(packageName)
        }
    }

    /**
     * Unlike onPackageAdded there is no early return on an empty list, so an empty launcherApps
     * makes every previous entry of the package go through removeChangedApps.
     */
    override suspend fun onPackageChanged(packageName: String, launcherApps: List<Item>) {
        history.i(tag, "onPackageChanged() packageName[$packageName], launcherApps[${launcherApps.joinToString()}]")

        get<RoomDataBaseHelper>().withTransaction {
            val appList = repositoryUtil.getAppListAsUser(UserType.USER_PROFILE)
            val prevPackageApps = appList.filter { it.packageName == packageName }
            val countOfHomeItems = appList.filter(::isVisibleHomeItem).size
            val parentFolders = appList.filter(Item::isFolder)

            // A set, so a folder touched by both the add/update step and the removal step is
            // renumbered and refreshed only once.
            val changedParents = HashSet<Int>()

            val modifiedParents = addOrUpdateChangedApps(
                launcherApps = launcherApps,
                prevPackageApps = prevPackageApps,
                countOfHomeItems = countOfHomeItems
            )
            changedParents += modifiedParents

            val removedParents = removeChangedApps(launcherApps, prevPackageApps)
            changedParents += removedParents

            // Renumbering covers each collected parent id, including Int.MIN_VALUE for home,
            // closing the gaps left by removed entries.
            sortRepositoryAppsByPosition(changedParents)

            updateFolderInfo(changedParents, parentFolders)
        }
    }

    override suspend fun onPackageRemoved(packageName: String) {
        history.i(tag, "onPackageRemoved($packageName)")

        get<RoomDataBaseHelper>().withTransaction {
            val appList = repositoryUtil.getAppListAsUser(UserType.USER_PROFILE)
            val removedApps = appList.filter { it.packageName == packageName }

            if (removedApps.isEmpty()) {
                history.i(tag, "onPackageRemoved($packageName) - Cannot found app from package name[$packageName]")
                // Returns Unit from the transaction lambda only, leaving the database unchanged
                // when the package has no profile entries.
                return@withTransaction Unit
            }

            val parentFolders = appList.filter(Item::isFolder)

            // Parent ids are taken before removeOrMoveApps, because moving an entry to the owner
            // resets its parentId to Int.MIN_VALUE and the original folder would be lost.
            val removedParents = removedApps.map { it.parentId }.toSet()
            removeOrMoveApps(removedApps)
            sortRepositoryAppsByPosition(removedParents)

            updateFolderInfo(removedParents, parentFolders)
        }
    }

    /**
     * Only entries whose suspended flag actually differs are written, with their label recomputed
     * through appTimerHelper. The log line is still written for every matching entry.
     */
    override suspend fun onPackagesSuspendedChange(suspendedPackage: List<String>, isSuspended: Boolean) {
        get<RoomDataBaseHelper>().withTransaction {
            val profileAppList = repositoryUtil.getAppListAsUser(UserType.USER_PROFILE)
            val appList = profileAppList.filter {
                suspendedPackage.contains(it.packageName)
            }
            val updatedItems = mutableListOf<Item>()
            // May hold the same folder id more than once; the lookup below yields each folder item
            // once.
            val parentFolders = mutableListOf<Int>()
            appList.forEach { item ->
                // Update DB info.
                if (item.itemSuspended != isSuspended) {
                    item.itemSuspended = isSuspended
                    item.label = appTimerHelper.getLabel(item.packageName, item.label)
                    updatedItems.add(item)
                    if (item.parentId != Int.MIN_VALUE) {
                        parentFolders.add(item.parentId)
                    }
                }

                history.i(tag, "onPackagesSuspendedChange() packageName[${item.packageName}], isSuspended[${item.itemSuspended}]")
            }
            repositoryUtil.updateAppList(updatedItems)

            // Folder items come from the list read at the start of the transaction, matched by id.
            val actualParentFolders = profileAppList.filter { parentFolders.contains(it.id) }
            updateFolder(actualParentFolders)

            // Shortcut views are refreshed for all matching entries, changed or not, plus their
            // folders.
            updateShortcutItem(appList + actualParentFolders)
        }
    }

    /**
     * Resolves inject and get from the global default Koin context.
     */
    override fun getKoin(): Koin = KoinPlatformTools.defaultContext().get()

    /**
     * Matching uses Item equality, and first throws NoSuchElementException on no match, which
     * selects the new-entry branch. Example with countOfHomeItems 3: A was stored in folder 12 at
     * position 2, and B has no match. A keeps folder 12 and position 2 and goes to the update
     * list. B gets Int.MIN_VALUE and position 3 and goes to the insert list. The result is [12,
     * Int.MIN_VALUE] in set order.
     */
    private suspend fun addOrUpdateChangedApps(
        launcherApps: List<Item>,
        prevPackageApps: List<Item>,
        countOfHomeItems: Int
    ): List<Int> {
        var newAppCount = countOfHomeItems
        val parentIdsWhichModified = HashSet<Int>()
        val newAppsList = ArrayList<Item>()
        val updateAppsList = mutableListOf<Item>()

        launcherApps.forEach { launcherApp ->
            try {
                val prevPackageApp = prevPackageApps.first { it == launcherApp }
                launcherApp.apply {
                    parentId = prevPackageApp.parentId
                    position = prevPackageApp.position
                    updateAppsList += launcherApp
                }
            } catch (e: NoSuchElementException) {
                launcherApp.apply {
                    parentId = Int.MIN_VALUE
                    position = newAppCount
                    newAppsList += launcherApp
                }
                newAppCount++
            }
            parentIdsWhichModified.add(launcherApp.parentId)
        }

        insertApps(newAppsList)
        updateLabelAndIcon(updateAppsList)
        return parentIdsWhichModified.toList()
    }

    /**
     * Skips the repository call when there is nothing to insert.
     */
    private suspend fun insertApps(insertApps: ArrayList<Item>) {
        if (insertApps.isEmpty()) {
            return
        }

        repositoryUtil.insertAppList(insertApps)
    }

    /**
     * Assigns folder and position exactly as addOrUpdateChangedApps does. It then hands every
     * entry to insertAppList, matched ones included, and returns the touched parent ids.
     */
    private suspend fun insertLauncherApps(
        launcherApps: List<Item>,
        prevPackageApps: List<Item>,
        countOfHomeItems: Int
    ): Set<Int> {
        var newAppCount = countOfHomeItems
        val parentIdsWhichModified = HashSet<Int>()

        launcherApps.forEach { launcherApp ->
            try {
                val prevPackageApp = prevPackageApps.first { it == launcherApp }
                launcherApp.parentId = prevPackageApp.parentId
                launcherApp.position = prevPackageApp.position
            } catch (e: NoSuchElementException) {
                launcherApp.parentId = Int.MIN_VALUE
                launcherApp.position = newAppCount
                newAppCount++
            }
            parentIdsWhichModified.add(launcherApp.parentId)
        }

        repositoryUtil.insertAppList(launcherApps)

        return parentIdsWhichModified
    }

    private fun isEnabledPackage(packageName: String): Boolean {
        return packageManagerHelper.isEnabledPackage(packageName)
    }

    private fun isPackageInstalledToOwner(packageName: String): Boolean {
        // User 0 is the owner.
        return packageManagerHelper.isPackageInstalledAsUser(
            packageName,
            0
        )
    }

    private fun isSystemApp(packageName: String): Boolean {
        return packageManagerHelper.isSystemApp(packageName)
    }

    /**
     * This item is visible on the home.
     * @return True if this item is not hidden and has no parent.
     */
    private fun isVisibleHomeItem(item: Item): Boolean {
        if (item.isHide()) {
            return false
        } //hide app won't be add to home
        return !item.hasParent()
    }

    /**
     * Move to owner type
     * @param appList
     */
    private suspend fun moveToOwnerType(appList: List<Item>) {
        // The entry stays in the database but becomes an owner entry. It is placed at position
        // Int.MAX_VALUE, with no badge and no folder, and its shortcut is removed. All changes are
        // written in one batch after the loop.
        for (app in appList) {
            app.position = Int.MAX_VALUE
            app.badgeCount = 0
            app.userType = UserType.USER_OWNER
            app.parentId = Int.MIN_VALUE

            // Delete the shortcut
            shortcutUtil.removeShortcut(app)
        }

        repositoryUtil.updateAppList(appList)
    }

    /**
     * Previous entries no longer present in launcherApps are deleted or moved. Their original
     * parent ids are recorded before removeOrMoveApps can overwrite parentId.
     */
    private suspend fun removeChangedApps(
        launcherApps: List<Item>,
        prevPackageApps: List<Item>
    ): List<Int> {
        val deleteApps = mutableListOf<Item>()
        val parentIdsWhichModified = mutableListOf<Int>()

        // Check if a deleted item exists
        if (prevPackageApps.isNotEmpty()) {
            for (app in prevPackageApps) {
                if (!launcherApps.contains(app)) {
                    deleteApps += app
                    parentIdsWhichModified.add(app.parentId)
                }
            }
            removeOrMoveApps(deleteApps)
        }

        return parentIdsWhichModified
    }

    /**
     * Delete or move to owner profile
     * @param packageApps
     */
    private suspend fun removeOrMoveApps(packageApps: List<Item>) {
        if (packageApps.isEmpty()) {
            history.w(tag, "removeOrMoveApps() - AppList is empty!")
            return
        }

        // The decision rests on the first entry's package only. Callers in this class pass entries
        // filtered by a single package name.
        val packageName = packageApps.first().packageName
        // Kotlin's or does not short-circuit, so isSystemApp is called even for a disabled
        // package. A disabled or system package is deleted. Otherwise the entries move to the
        // owner when the package is installed for user 0, and are deleted when it is not. The icon
        // cache is cleared in all three cases.
        if (!isEnabledPackage(packageName) or isSystemApp(packageName)) {
            removeRepositoryApps(packageApps)
        } else if (isPackageInstalledToOwner(packageName)) {
            moveToOwnerType(packageApps)
        } else {
            removeRepositoryApps(packageApps)
        }

        repositoryUtil.removeIconDrawableCache(packageApps)
    }

    /**
     * Delete from DB with shortcut removal.
     * @param removedApps
     */
    private suspend fun removeRepositoryApps(removedApps: List<Item>) {
        // Rows are deleted first, then each entry's shortcut is removed.
        repositoryUtil.deleteAppList(removedApps)

        removedApps.forEach { app ->
            shortcutUtil.removeShortcut(app)
        }
    }

    private fun saLoggingPackageAdded(packageName: String) {
        saLogging.insertEventLog("200", "2012", packageName)
    }

    /**
     * Indexes follow the order returned by getProfileAppListInParent, and only entries whose
     * position differs are written. For example, children at 0, 1, 3 become 0, 1, 2, and only the
     * third is updated.
     */
    private suspend fun sortRepositoryAppsByPosition(folderIds: Set<Int>) {
        folderIds.forEach { parentId ->
            val profileAppList = repositoryUtil.getProfileAppListInParent(parentId)

            // Rearrange app position
            val updateAppList = mutableListOf<Item>()
            profileAppList.forEachIndexed { index, app ->
                if (app.position != index) {
                    app.position = index
                    updateAppList += app
                }
            }
            if (updateAppList.isNotEmpty()) {
                repositoryUtil.updateAppList(updateAppList)
            }
        }
    }

    private suspend fun updateFolder(folderItems: List<Item>) {
        folderItems.forEach { folder ->
            folderHandler.updateFolder(folder)
        }
    }

    /**
     * Int.MIN_VALUE (no folder) is skipped. An id with no folder in the list captured at the start
     * is logged as a warning rather than thrown.
     */
    private suspend fun updateFolderInfo(updatedFolders: Set<Int>, folderItemsOnRepository: List<Item>) {
        updatedFolders.forEach { folderId ->
            if (folderId == Int.MIN_VALUE) return@forEach

            try {
                val appRepositoryFolder = folderItemsOnRepository.first { it.id == folderId }
                folderHandler.updateFolder(appRepositoryFolder)
            } catch (e: NoSuchElementException) {
                history.w(tag, "updateFolders() - Cannot found folder($folderId)!")
            }
        }
    }

    /**
     * Each entry's label and icon are updated individually, then shortcuts are refreshed once. An
     * empty list leaves shortcuts untouched.
     */
    private suspend fun updateLabelAndIcon(updatedApps: List<Item>) {
        if (updatedApps.isEmpty()) {
            return
        }

        // Update icon and Label
        updatedApps.forEach { item ->
            repositoryUtil.updateAppLabelAndIcon(item)
        }

        // update shortcut
        shortcutUtil.updateShortcuts()
    }

    /**
     * Not suspending; each item's shortcut view is refreshed in turn.
     */
    private fun updateShortcutItem(shortcutUpdateList: List<Item>) {
        shortcutUpdateList.forEach { item ->
            shortcutUtil.updateShortcutView(item)
        }
    }
}

/*
 * Manages launcher folders of profile apps. It creates a folder from dropped apps, moves apps into
 * and out of folders, renames folders, and releases folders that hold one app or none. It also
 * repairs folders that are nested and items whose parent folder no longer exists. A parentId of
 * Int.MIN_VALUE marks an item placed directly on home. Helpers are fetched lazily from Koin, and
 * items are changed in place before RepositoryUtil writes them back. Multi-step edits run inside
 * RoomDataBaseHelper.withTransaction, and ShortcutUtil keeps the folder shortcut views in step.
 */
package com.samsung.knox.launcher.home.helper

import android.content.Context
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.ext.lineToString
import com.samsung.knox.common.ext.toByteArray
import com.samsung.knox.common.helper.graphic.FolderIconHelper
import com.samsung.knox.common.helper.launcher.FolderHandler
import com.samsung.knox.common.helper.launcher.ShortcutUtil
import com.samsung.knox.common.model.AppIconInfo
import com.samsung.knox.common.model.Item
import com.samsung.knox.common.model.ItemType
import com.samsung.knox.common.model.UserType
import com.samsung.knox.common.room.RoomDataBaseHelper
import com.samsung.knox.launcher.util.RepositoryUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.qualifier.StringQualifier
import org.koin.mp.KoinPlatformTools

class FolderHandlerImpl : FolderHandler, KoinComponent {
    private val tag = "FolderHandlerImpl"


    
    /**
     * Each collaborator is resolved from Koin on first use, not at construction, under a
     * synchronized lazy.
     */
    private val history by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { 
        get<History>(qualifier = (StringQualifier("launcherHistory"))) 
    }

    private val repositoryUtil: RepositoryUtil by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<RepositoryUtil>()
    }

    private val folderIconHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<FolderIconHelper>()
    }

    private val folderIdGenerator: FolderIdGenerator by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<FolderIdGenerator>()
    }

    private val shortcutUtil: ShortcutUtil by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<ShortcutUtil>()
    }

    /**
     * Used as the packageName of every folder item that createFolderItem builds.
     */
    private val packageName: String by lazy {
        get<Context>().packageName
    }

    /**
     * Loads the folder's current children from the repository and hands them to the two-argument
     * overload.
     */
    override suspend fun updateFolder(folder: Item) {
        val appList = repositoryUtil.getProfileAppListInParent(folder.id)

        updateFolder(folder, appList)
    }

    override suspend fun updateFolder(folder: Item, appList: List<Item>) {
        // Zero or one remaining app releases the folder; two or more keep it and only refresh its
        // icon and badge.
        when (canReleaseFolder(appList)) {
            false -> {
                // Apps are sorted by position so the folder icon shows them in folder order.
                updateFolderInfo(folder, appList.sortedBy { it.position })
                repositoryUtil.updateAppLabelAndIcon(folder)
            }
            else -> {
                // Released apps are appended after the last home item; if the last home position
                // is 7, the apps land at 8, 9 and so on.
                val homePosition = repositoryUtil.getLastPositionAsParentId(Int.MIN_VALUE) + 1
                val updateAppList = getReleasedApps(appList, homePosition)
                // The released apps are written before the folder is deleted.
                repositoryUtil.updateAppList(updateAppList)
                removeFolder(folder)
            }
        }
    }

    private fun canReleaseFolder(remainedApps: List<Item>) = remainedApps.size <= 1

    /**
     * The list index becomes each icon's order, so the caller's list order decides the icon
     * layout.
     */
    private fun convertToAppIconInfoList(appList:List<Item>) = appList
        .mapIndexed { index, item ->
            AppIconInfo(item.activityName, item.label, item.icon, index, item.itemSuspended)
        }
    private suspend fun createFolderItem(appList: List<Item>): Item {
        // An empty list is rejected here; getFolderPosition also reads a second entry through
        // getCountBeforeDroppedItem.
        if (appList.isEmpty()) throw IllegalArgumentException("appList is empty!!")

        val id = getNewFolderId()

        return Item(
            id = id,
            packageName = packageName,
            icon = getFolderIcon(appList),
            itemType = ItemType.Folder,
            userType = UserType.USER_PROFILE,
            position = getFolderPosition(appList),
            badgeCount = appList.sumOf { it.badgeCount }
        )
    }

    /**
     * Returns 1 when the dropped item sat after the target, because removing the dropped item
     * shifts the target one slot left.
     */
    private fun getCountBeforeDroppedItem(appList: List<Item>, droppedItemPosition: Int) =
        if (droppedItemPosition > appList[1].position) 1 else 0

    private fun getFolderIcon(appList: List<Item>) =
        folderIconHelper.createFolderIcon(
            convertToAppIconInfoList(appList),
            -857085463
        ).toByteArray()

    /**
     * The first entry is treated as the dropped item. Dropping from 5 onto 3 gives 5 - 1 = 4, and
     * dropping from 2 onto 6 gives 2.
     */
    private fun getFolderPosition(appList: List<Item>): Int {
        val droppedItemPosition = appList.first().position
        val countBeforeDroppedItem = getCountBeforeDroppedItem(appList, droppedItemPosition)
        return droppedItemPosition - countBeforeDroppedItem
    }

    /**
     * Collects profile folders whose parent is not home, that is, folders placed inside another
     * folder.
     */
    private suspend fun getMovingFolderList(): List<Item> {
        return repositoryUtil.getVisibleAppListAsUser(UserType.USER_PROFILE)
            .filter {
                isNotFolderAtHome(it)
            }
    }

    private suspend fun getNewFolderId() = folderIdGenerator.getNextFolderId()

    /**
     * Mutates the given items, moving them to home at consecutive positions starting at
     * homePosition.
     */
    private fun getReleasedApps(remainedApps: List<Item>, homePosition: Int) =
        remainedApps.mapIndexed { index, item ->
            item.parentId = Int.MIN_VALUE
            item.position = index + homePosition
            item
        }

    /**
     * Puts each app into the folder at positions 0, 1 and so on, in list order, overwriting their
     * home positions.
     */
    private fun getUpdateAppsOnFolder(folder: Item, appList: List<Item>): List<Item> {
        appList.forEachIndexed { index, item ->
            updateParentAndPosition(item, folder.id, index)
        }
        return appList
    }

    /**
     * Returns only home items whose position changes; the folded apps are excluded, and any folded
     * home item is left out of the list.
     */
    private suspend fun getUpdateItemsOnHome(folder: Item, appsOnFolder: List<Item>): List<Item> {
        val updateItems = ArrayList<Item>()
        val droppedItemPosition = appsOnFolder.first().position
        // The folding starts at the lowest position among the folded apps, so items before it keep
        // their places.
        var startChangingPosition = droppedItemPosition
        appsOnFolder.forEach {
            if (startChangingPosition > it.position) startChangingPosition = it.position
        }

        // home items from the lowest folded position on are re-indexed, leaving a slot for the folder
        repositoryUtil.getProfileAppListInParent(Int.MIN_VALUE)
            .minus(appsOnFolder.toSet())
            .forEachIndexed { index, it ->
                if (index >= startChangingPosition) {
                    // With home A0 B1 C2 D3 E4, apps at 1 and 3 folded and folder.position 1, the
                    // rest are A, C, E: C index 1 becomes 2 and E index 2 becomes 3.
                    it.position = if (index < folder.position) index else index + 1
                    updateItems.add(it)
                }
            }

        return updateItems
    }

    private suspend fun getUpdatedAppListForMoveToHome(
        folder: Item,
        removingApp: Item,
        dragItemList: List<Item>
    ): ArrayList<Item> {
        // Groups every visible profile item by parent, so the home items and this folder's items
        // come from one query.
        val apps =
            repositoryUtil.getVisibleAppListAsUser(UserType.USER_PROFILE)
                .groupBy { it.parentId }
        // The dragged items no longer count as folder content.
        val appList: List<Item> = apps[folder.id].orEmpty().minus(dragItemList.toSet())

        // The home item count is the append slot at the end of home; with no home group,
        // Integer.MAX_VALUE is used.
        val maxFolderPosition = apps[Int.MIN_VALUE]?.size ?: Integer.MAX_VALUE

        val result = ArrayList<Item>()

        when (appList.size) {
            0 -> {
                // no app left in the folder: the removed app takes the folder's place
                updateParentAndPosition(removingApp, Int.MIN_VALUE, folder.position)
                removeFolderWithoutItemSorting(folder)
            }

            1 -> {
                // a single app left: it is released to home in the folder's place
                updateParentAndPosition(removingApp, Int.MIN_VALUE, maxFolderPosition)
                result.addAll(getReleasedApps(appList, folder.position))
                removeFolderWithoutItemSorting(folder)
            }

            else -> {
                // Two or more apps stay: the removed app goes to the end of home, the rest are
                // renumbered, and the folder is saved with a new icon and badge.
                updateParentAndPosition(removingApp, Int.MIN_VALUE, maxFolderPosition)
                result.addAll(getUpdatedApps(appList))
                updateFolderInfo(folder, appList)
                result.add(folder)
            }
        }
        // The removed app is always returned, so the caller writes its new parent and position.
        result.add(removingApp)
        return result
    }

    /**
     * Renumbers positions 0, 1 and so on in the current list order.
     */
    private fun getUpdatedApps(remainedApps: List<Item>) =
        remainedApps.mapIndexed { index, item ->
            item.position = index
            item
        }

    private fun isMovingItem(homeItemId: Int, addingAppId: Int): Boolean {
        return homeItemId == addingAppId
    }

    /**
     * Strictly greater, so only home items after the moved one's slot shift.
     */
    private fun isNeedToUpdatePositionItem(index: Int, startChangingPosition: Int): Boolean {
        return index > startChangingPosition
    }

    /**
     * True only for a folder whose parent is not home.
     */
    private fun isNotFolderAtHome(it: Item): Boolean {
        if (it.isFolder() && it.parentId != Int.MIN_VALUE) {
            return true
        }
        return false
    }

    private fun isTargetFolder(item: Item, folder: Item) = item.id == folder.id

    /**
     * Deletes the folder through removeFolderWithoutFolderAppList and drops its shortcut; callers
     * have already placed the folder's apps.
     */
    private suspend fun removeFolderWithoutItemSorting(folder: Item) {
        repositoryUtil.removeFolderWithoutFolderAppList(folder)
        shortcutUtil.removeShortcut(folder)
    }

    /**
     * Changes the folder object and its shortcut view only; callers must persist the folder
     * themselves.
     */
    private fun updateFolderInfo(folder: Item, appsOnFolder: List<Item>) {
        folder.icon = getFolderIcon(appsOnFolder)
        folder.badgeCount = appsOnFolder.sumOf { it.badgeCount }

        //update icon on homeFolder
        shortcutUtil.updateShortcutView(folder)
    }

    private fun updateParentAndPosition(item: Item, parentId: Int, position: Int): Item {
        item.parentId = parentId
        item.position = position

        return item
    }

    override suspend fun addAppToFolder(folder: Item, addingApp: Item) {
        with(get<RoomDataBaseHelper>()) {
            withTransaction {
                // The position is read from the repository rather than from the argument; a
                // missing item throws and ends the transaction block.
                val addingPosition = repositoryUtil.getItem(addingApp.id)?.position ?: throw IllegalStateException(
                    "Cannot found Item[${addingApp.id}]!!")

                repositoryUtil.getVisibleAppListAsUser(UserType.USER_PROFILE)
                    .groupBy { it.parentId }
                    .let { apps ->
                        val appList = apps[Int.MIN_VALUE].orEmpty()
                        val appsOnFolder = apps[folder.id].orEmpty()

                        val updateItemList = ArrayList<Item>()

                        // The list index, not the stored position, is compared with
                        // addingPosition.
                        appList.onEachIndexed { index, it ->
                            var needUpdate = false
                            when {
                                isMovingItem(it.id, addingApp.id) -> {
                                    // The moved app is appended at the end of the folder, after
                                    // its current apps.
                                    updateParentAndPosition(it, folder.id, appsOnFolder.size)
                                    needUpdate = true
                                }

                                isNeedToUpdatePositionItem(index, addingPosition) -> {
                                    // Home items after the moved one close the gap by one; with
                                    // the app at 3, index 4 becomes 3.
                                    it.position -= 1
                                    needUpdate = true
                                }

                                // Reached for a home item before the moved one that needs no shift
                                // while addingApp is still on home, but its parent is changed on
                                // the first such item, so it is added to the list only once.
                                addingApp.parentId == Int.MIN_VALUE -> {
                                    addingApp.parentId = folder.id
                                    addingApp.position = appsOnFolder.size
                                    updateItemList.add(addingApp)
                                }
                            }

                            when {
                                isTargetFolder(it, folder) -> {
                                    // The folder icon and badge are rebuilt as if the adding app
                                    // were already the folder's last item.
                                    updateFolderInfo(it, appsOnFolder + addingApp)
                                    needUpdate = true
                                }
                            }

                            if (needUpdate) {
                                updateItemList.add(it)
                            }
                        }

                        // Nothing is written when no home item changed.
                        if (updateItemList.isNotEmpty()) {
                            repositoryUtil.updateAppList(updateItemList)
                        }
                    }
            }
        }
    }

    /**
     * Returns at once and does the work on the Koin CoroutineScope. Each home folder with children
     * is re-sorted and its icon refreshed, or released if it holds one app or none.
     */
    override fun changeSorting(isCustomOrdering: Boolean) {
        get<CoroutineScope>().launch {
            val userProfileItemMap = repositoryUtil.getVisibleAppListAsUser(UserType.USER_PROFILE)
                .groupBy { it.parentId }

            userProfileItemMap[Int.MIN_VALUE]?.let { appList ->
                appList.filter { it.isFolder() }
                    .forEach { folder ->
                        userProfileItemMap[folder.id]?.let {
                            updateFolder(folder, it)
                        }
                    }
            }
        }
    }

    /**
     * createFolderItem must run first, because getUpdateAppsOnFolder overwrites the positions that
     * getFolderPosition reads.
     */
    override suspend fun createFolder(appList: List<Item>) {
        history.i(tag, "createFolder($appList)")
        with(get<RoomDataBaseHelper>()) {
            withTransaction {
                val folder = createFolderItem(appList)
                val appsOnFolder = getUpdateAppsOnFolder(folder, appList)
                val itemsOnHome = getUpdateItemsOnHome(folder, appList)

                // The new folder row is inserted before the moved items are updated, all in one
                // transaction.
                repositoryUtil.insertAppList(listOf(folder))
                repositoryUtil.updateAppList(itemsOnHome + appsOnFolder)
            }
        }
    }

    /**
     * Closes the gaps that the dragged apps leave in their source container, but only when the
     * source or the target is home.
     */
    override suspend fun dragItemFolderPositionUpdate(parentId: Int, addingApps: List<Int>) {
        with(get<RoomDataBaseHelper>()) {
            withTransaction {
                val addedApps = repositoryUtil.getItemList(addingApps)
                val startParentId = addedApps[0].parentId
                if (parentId != Int.MIN_VALUE && startParentId != Int.MIN_VALUE) return@withTransaction Unit

                repositoryUtil.getProfileAppListInParent(startParentId)
                    .minus(addedApps.toSet())
                    .mapIndexedNotNull { index, item ->
                        if (index != item.position) {
                            item.position = index
                            return@mapIndexedNotNull item
                        }
                        null
                    }.let {
                        if (it.isEmpty()) return@withTransaction Unit
                        repositoryUtil.updateAppList(it)
                    }
            }
        }
    }

    /**
     * Saves the new label and then refreshes the shortcut view so it shows the name.
     */
    override suspend fun editFolderName(folder: Item, name: String) {
        folder.label = name
        repositoryUtil.updateAppList(listOf(folder))
        shortcutUtil.updateShortcutView(folder)
    }

    /**
     * Resolves Koin from the default global context, so every get in this class uses the global
     * container.
     */
    override fun getKoin(): Koin {
        return KoinPlatformTools.defaultContext().get()
    }

    override suspend fun moveAppToHome(folder: Item, removingApp: Item, dragItemList: List<Item>) {
        with(get<RoomDataBaseHelper>()) {
            withTransaction {
                val result = getUpdatedAppListForMoveToHome(folder, removingApp, dragItemList)
                repositoryUtil.updateAppList(result)
            }
        }
    }

    /**
     * Nested folders are appended after the last home position; if that is 9, they take 10, 11 and
     * so on.
     */
    override suspend fun moveInvalidFoldersToHome() {
        val invalidFolders = getMovingFolderList()
        if (invalidFolders.isEmpty()) return

        var position = repositoryUtil.getLastPositionAsParentId(Int.MIN_VALUE)
        invalidFolders.forEach {
            it.position = ++position
            it.parentId = Int.MIN_VALUE
        }

        repositoryUtil.updateAppList(invalidFolders)
        history.w(tag, "moveInvalidFoldersToHome() - ${invalidFolders.lineToString()}")
    }

    /**
     * Items whose parentId is neither home nor an existing folder id are moved to home, and the
     * shortcut for that parent id is removed.
     */
    override suspend fun releaseInvalidFolders() {
        val appList = repositoryUtil.getVisibleAppListAsUser(UserType.USER_PROFILE)
        val mapItemParentId = appList.groupBy { it.parentId }
        val folderIdList = appList.filter { it.isFolder() }.map { it.id }

        // Appends from the home item count; with 6 home items, the recovered items take 6, 7 and
        // so on.
        var lastPositionOnHome = mapItemParentId[Int.MIN_VALUE]?.size ?: 0
        val updateAppList = ArrayList<Item>()

        mapItemParentId.forEach { (parentId, appList) ->
            if (parentId != Int.MIN_VALUE && !folderIdList.contains(parentId)) {
                history.e(tag, "releaseInvalidFolders() - Found invalid folder[$parentId]'s items $appList")
                appList.forEach {
                    it.parentId = Int.MIN_VALUE
                    it.position = lastPositionOnHome++
                    updateAppList.add(it)
                }

                //delete shortcutApp
                shortcutUtil.removeShortcut(Item(id = parentId))
            }
        }

        if (updateAppList.isEmpty()) return
        // One write covers the items of all invalid parents.
        repositoryUtil.updateAppList(updateAppList.toCollection(ArrayList()))
    }

    /**
     * Deletes the folder through the repository and then removes its shortcut.
     */
    override suspend fun removeFolder(folder: Item) {
        repositoryUtil.deleteFolder(folder)
        shortcutUtil.removeShortcut(folder)
    }
}

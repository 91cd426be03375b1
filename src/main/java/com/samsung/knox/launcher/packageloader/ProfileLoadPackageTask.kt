/*
 * Reconciles the profile's stored app list with a freshly loaded one and works out which items to
 * delete, write and refresh. save() merges the stored list, sorted by id, with the new list, which
 * must already be in id order. During the merge, matched items keep their stored placement and
 * stored folders are kept. The surviving items are then grouped by parent and renumbered into
 * consecutive positions. The inherited delete and insert lists, plus the folder list, are then
 * applied in that order.
 */
package com.samsung.knox.launcher.packageloader

import com.samsung.knox.common.coroutine.DispatcherProvider
import com.samsung.knox.common.helper.launcher.FolderHandler
import com.samsung.knox.common.model.Item
import com.samsung.knox.common.model.UserType
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal abstract class ProfileLoadPackageTask(userId: Int): LoadPackageTask(userId), KoinComponent {
    /**
     * Merge cursors into the new and old lists; every merge step advances at least one of them, so
     * the loops end.
     */
    private var oldIndex = 0
    private var newIndex = 0
    private val updateFolderList = mutableListOf<Item>()
    /**
     * Every item kept by the merge, new or stored, collected before renumbering.
     */
    private val tempInsertList = mutableListOf<Item>()
    private val dispatcherProvider: DispatcherProvider by inject()
    private val folderHandler: FolderHandler by inject()

    /**
     * Consumes only the old item; the current new item is compared again against the next old one.
     */
    private fun delete(oldApp: Item) {
        deleteList.add(oldApp)
        oldIndex++
    }

    /**
     * Called at the start of each save so the inherited lists do not carry items from an earlier
     * run.
     */
    private fun initializeListAndIndex() {
        deleteList.clear()
        insertList.clear()
        newIndex = 0
        oldIndex = 0
    }

    private fun insert(newApp: Item) {
        tempInsertList.add(newApp)
        newIndex++
    }

    /**
     * Returns false only when an equal stored item exists, is not a folder, has the same content
     * and has the same position.
     */
    private fun needUpdate(oldList: List<Item>, app: Item): Boolean {
        val originalApp = oldList.firstOrNull { it == app }
        return when {
            originalApp == null -> {
                true
            }

            originalApp.isFolder() -> {
                true
            }

            originalApp.isSameContent(app) -> {
                if (app.position != originalApp.position) {
                    true
                } else {
                    false
                }
            }

            else -> {
                true
            }
        }
    }

    override suspend fun save(newList: List<Item>) {
        history.d(tag,  "save() - start")
        // Sorting by id lets the merge walk both lists in step.
        val oldList = getCurrentAppList(UserType.USER_PROFILE)
            .sortedWith { o1, o2 -> compareValues(o1.id, o2.id) }
        withContext(dispatcherProvider.default){
            withContext(dispatcherProvider.default){
                initializeListAndIndex()
                val newListSize = newList.size
                val oldListSize = oldList.size
                // Merge both id-sorted lists; folders of the old list are always kept
                while (newIndex < newListSize && oldIndex < oldListSize) {
                    val newApp = newList[newIndex]
                    val oldApp = oldList[oldIndex]
                    when {
                        newApp == oldApp -> update(newApp, oldApp)
                        oldApp.isFolder() -> skip(oldApp)
                        // With no equal pairs, old ids 1,3 against new id 2 deletes old 1 (2 > 1),
                        // inserts new 2 (2 < 3), then deletes old 3 unless it is a folder.
                        newApp.id > oldApp.id -> delete(oldApp)
                        else -> insert(newApp)
                    }
                }
                while (newIndex < newListSize) {
                    insert(newList[newIndex])
                }
                // Stored items left after the new list runs out are dropped, except folders.
                while (oldIndex < oldListSize) {
                    if (oldList[oldIndex].isFolder()) {
                        skip(oldList[oldIndex])
                    } else {
                        delete(oldList[oldIndex])
                    }
                }

                // Groups items by parent so positions can be renumbered per container.
                tempInsertList.sortWith(compareBy({ it.parentId }, { it.position }))
            }
            withContext(dispatcherProvider.default){
                if(tempInsertList.isEmpty()){
                    return@withContext
                }
                var lastParentId = tempInsertList[0].parentId
                var index = 0
                tempInsertList.forEach { app ->
                    if(lastParentId != app.parentId){
                        lastParentId = app.parentId
                        index = 0
                    }
                    if (app.isFolder()) {
                        updateFolderList.add(app)
                    }
                    // When updatePosition has moved the item, needUpdate is not evaluated.
                    if (updatePosition(app, index) || needUpdate(oldList, app)) {
                        insertList.add(app)
                    }
                    // Hidden items keep their position and take no slot: visible positions 0, 5
                    // around a hidden one become 0, 1.
                    if(!app.isHide()){ index++ }
                }
            }
        }

        // Stored rows are removed before the merged items are written, and folders are refreshed
        // after both.
        deleteApps()
        insertApps()
        updateFolders(updateFolderList)
        shortcutUtil.updateShortcutsFromPackageChanged()
        history.d(tag,  "save() - end")
    }

    private fun skip(oldApp: Item) {
        tempInsertList.add(oldApp)
        oldIndex++
    }

    /**
     * Copies the stored placement onto the new item and steps past both items.
     */
    private fun update(newApp: Item, oldApp: Item) {
        newApp.position = oldApp.position
        newApp.parentId = oldApp.parentId
        insert(newApp)
        oldIndex++
    }

    private suspend fun updateFolders(folderList: List<Item>){
        // Invalid folders are handled first, then each folder from the renumbering pass is
        // refreshed.
        withContext(dispatcherProvider.io){
            folderHandler.releaseInvalidFolders()
            folderHandler.moveInvalidFoldersToHome()
            folderList.forEach {
                folderHandler.updateFolder(it)
            }
        }
    }

    /**
     * Returns true only when a visible item's position was actually changed.
     */
    private fun updatePosition(item: Item, position: Int): Boolean{
        if(item.isHide()){return false}
        if(item.position == position) {return false}
        item.position = position
        return true
    }
}

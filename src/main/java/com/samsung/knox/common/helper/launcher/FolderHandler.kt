/*
 * Declares operations on launcher folders, which are Item instances: creating them from apps,
 * adding, renaming, updating and removing them, moving apps back home, choosing the sort mode and
 * clearing out invalid folders. Only changeSorting runs without suspending.
 */
package com.samsung.knox.common.helper.launcher

import com.samsung.knox.common.model.Item

interface FolderHandler {
    suspend fun createFolder(appList: List<Item>)
    suspend fun addAppToFolder(folder: Item, addingApp: Item)
    suspend fun editFolderName(folder: Item, name: String)
    suspend fun updateFolder(folder: Item, appList: List<Item>)
    suspend fun updateFolder(folder: Item)
    suspend fun removeFolder(folder: Item)
    suspend fun moveAppToHome(folder: Item, removingApp: Item, dragItemList: List<Item>)
    suspend fun dragItemFolderPositionUpdate(
        parentId: Int,
        addingApps: List<Int>,
    )

    fun changeSorting(isCustomOrdering: Boolean)
    suspend fun releaseInvalidFolders()
    suspend fun moveInvalidFoldersToHome()
}

/*
 * Declares suspending folder operations: refresh by id, add one app, create from an app list.
 */
package com.samsung.knox.launcher.home.helper

import com.samsung.knox.common.model.Item

interface FolderHandler {
    suspend fun updateFolder(folderId: Int)
    suspend fun addAppToFolder(folder: Item, addingApp: Item)
    suspend fun addNewFolder(appList: MutableList<Item>)
}

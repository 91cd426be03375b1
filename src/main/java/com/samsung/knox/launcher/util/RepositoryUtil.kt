/*
 * Data access contract for launcher items. Suspend functions read and change stored app and folder
 * lists by user type, parent id or item id, and must be called from a coroutine. The two Flow
 * functions return streams of item lists and take an isAlphabetical flag. removeIconDrawableCache
 * is the only plain function, so it can be called outside a coroutine.
 */
package com.samsung.knox.launcher.util

import com.samsung.knox.common.model.Item
import com.samsung.knox.common.model.UserType
import kotlinx.coroutines.flow.Flow

interface RepositoryUtil {
    suspend fun insertAppList(appList: List<Item>)

    suspend fun updateAppList(appList: List<Item>)

    suspend fun deleteAppList(appList: List<Item>)

    suspend fun getAppListAsUser(userType: UserType): List<Item>

    suspend fun getVisibleAppListAsUser(userType: UserType): List<Item>

    suspend fun dummyUpdateAsUser(userType: UserType)

    suspend fun removeFolderWithoutFolderAppList(folderItem: Item)

    suspend fun getProfileAppListInParent(parentId: Int): List<Item>

    fun getProfileAppListFlow(isAlphabetical: Boolean): Flow<List<Item>>

    fun getProfileItemListFlowAsParentId(isAlphabetical: Boolean, parentId: Int): Flow<List<Item>>

    fun removeIconDrawableCache(removeList: List<Item>)

    /**
     * The nullable return means callers must handle an id that matches no item.
     */
    suspend fun getItem(id: Int): Item?

    suspend fun getItemList(itemIds: List<Int>): List<Item>

    suspend fun getLastPositionAsParentId(parentId: Int): Int

    suspend fun deleteFolder(item: Item)

    suspend fun updateAppLabelAndIcon(app: Item)
}

/*
 * Declares the item data that the launcher home observes, plus suspending calls that update app
 * items and the current parent id.
 */
package com.samsung.knox.launcher.home.helper

import androidx.lifecycle.LiveData
import com.samsung.knox.common.model.Item

interface ItemRepository {
    val itemList: LiveData<Pair<List<Item>, Boolean>>
    val noAppsVisible: LiveData<Boolean>
    val finish: LiveData<Boolean>
    suspend fun updateAppItems(appList: List<Item>)
    suspend fun getProfileItemListFlowAsParentId()
    suspend fun updateParentId(parentId: Int)
}

/*
 * Wraps another ItemDao and passes every call straight through to it, returning its result
 * unchanged. Subclasses override only the calls they need to change and keep the rest.
 */
package com.samsung.knox.common.room

import com.samsung.knox.common.model.Item
import com.samsung.knox.common.model.ItemType
import com.samsung.knox.common.model.UserType
import kotlinx.coroutines.flow.Flow

/**
 * The class is abstract even though all members are implemented, so only a subclass can be
 * created. Because dao is private, overrides reach the wrapped DAO through super calls.
 */
abstract class ItemDaoDeco (private val dao: ItemDao) : ItemDao {
    override suspend fun getItemList(): List<Item> {
        return dao.getItemList()
    }

    override suspend fun getItemList(itemIdList: List<Int>): List<Item> {
        return dao.getItemList(itemIdList)
    }

    override suspend fun deleteAppList(appList: List<Item>) {
        return dao.deleteAppList(appList)
    }

    override suspend fun getAppListInParent(parentId: Int, userType: UserType): List<Item> {
        return dao.getAppListInParent(parentId, userType)
    }

    override suspend fun getItem(id: Int): Item? {
        return dao.getItem(id)
    }

    override suspend fun getItemListAsUser(userType: UserType): List<Item> {
        return dao.getItemListAsUser(userType)
    }

    /**
     * Not suspend, so the Flow is returned at once and the query runs when it is collected.
     */
    override fun getItemListFlowAsItemType(
        isAlphabetical: Boolean,
        userType: UserType,
        itemType: ItemType
    ): Flow<List<Item>> {
        return dao.getItemListFlowAsItemType(isAlphabetical, userType, itemType)
    }

    override fun getItemListFlowAsParentId(
        isAlphabetical: Boolean,
        userType: UserType,
        parentId: Int
    ): Flow<List<Item>> {
        return dao.getItemListFlowAsParentId(isAlphabetical, userType, parentId)
    }

    override suspend fun getLastPosition(parentId: Int, userType: UserType): Int {
        return dao.getLastPosition(parentId, userType)
    }

    override suspend fun getVisibleItemListAsUser(userType: UserType): List<Item> {
        return dao.getVisibleItemListAsUser(userType)
    }

    override suspend fun insertAppList(appList: List<Item>) {
        return dao.insertAppList(appList)
    }

    override suspend fun updateAppList(appList: List<Item>) {
        return dao.updateAppList(appList)
    }

    override suspend fun updateItemLabelAndIcon(id: Int, label: String, icon: ByteArray) {
        return dao.updateItemLabelAndIcon(id, label, icon)
    }
}

/*
 * Room DAO for the item table: suspend methods run one-shot inserts, updates, deletes and lookups,
 * while the two Flow queries re-emit sorted, filtered item lists whenever the table changes.
 * UserType and ItemType arguments are bound through Room type converters.
 */
package com.samsung.knox.common.util.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.samsung.knox.common.model.Item
import com.samsung.knox.common.model.ItemType
import com.samsung.knox.common.model.UserType
import kotlinx.coroutines.flow.Flow

/**
 * Provides methods to access and modify data in the item table.
 *
 * This interface includes methods for inserting, updating, deleting, and querying apps.
 * It uses Room's annotations to define the database operations on the `item` table.
 * Coroutines are used for asynchronous database operations and for Flow-based observations.
 */
@Dao
interface ItemDao {

    /**
     * Rows whose primary or unique key already exists are replaced rather than causing a conflict
     * error.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAppList(appList: List<Item>): Unit

    @Delete
    suspend fun deleteAppList(appList: List<Item>)

    @Query("SELECT * FROM item WHERE parentId=:parentId AND userType=:userType")
    suspend fun getAppListInParent(parentId: Int, userType: UserType): List<Item>

    /**
     * Returns the first matching row, or null when no item matches all three columns.
     */
    @Query("SELECT * FROM item WHERE packageName=:packageName AND activityName=:activityName AND userType=:userType LIMIT 1")
    suspend fun getAppAsUser(
        packageName: String,
        activityName: String,
        userType: UserType
    ): Item?

    @Query("SELECT * FROM item WHERE packageName=:packageName")
    suspend fun getAppListWithPackageName(packageName: String): List<Item>

    /**
     * Only one CASE yields values for a given flag, so false sorts by position and true by
     * labelLowerCase; Room binds the Boolean as 0 or 1. Hidden, work-essential and system apps are
     * excluded.
     */
    @Query("SELECT * FROM item WHERE userType=:userType AND itemType=:itemType AND isHidden=0 AND isWorkEssentialApp=0 AND isSystemApp=0 ORDER BY CASE WHEN :isAlphabetical = 0 THEN position END ASC, CASE WHEN :isAlphabetical = 1 THEN labelLowerCase END ASC")
    fun getItemListFlowAsItemType(
        isAlphabetical: Boolean,
        userType: UserType,
        itemType: ItemType
    ): Flow<List<Item>>

    /**
     * Same ordering switch as the item-type query, but filters by parent and excludes only hidden
     * items.
     */
    @Query("SELECT * FROM item WHERE userType=:userType AND parentId=:parentId AND isHidden=0 ORDER BY CASE WHEN :isAlphabetical = 0 THEN position END ASC, CASE WHEN :isAlphabetical = 1 THEN labelLowerCase END ASC")
    fun getItemListFlowAsParentId(
        isAlphabetical: Boolean,
        userType: UserType,
        parentId: Int
    ): Flow<List<Item>>

    /**
     * Returns only items flagged as work-essential apps for the user, regardless of hidden state.
     */
    @Query("SELECT * FROM item WHERE userType=:userType AND isWorkEssentialApp=1")
    suspend fun getVisibleItemListAsUser(userType: UserType): List<Item>

    @Query("SELECT * FROM item WHERE userType=:userType")
    suspend fun getItemListAsUser(userType: UserType): List<Item>

    @Query("SELECT  MAX(position) FROM item WHERE userType=:userType AND parentId=:parentId")
    suspend fun getLastPosition(parentId: Int, userType: UserType): Int

    @Update
    suspend fun updateAppList(appList: List<Item>): Unit

    /**
     * Changes just the label and icon of one row; passing null writes NULL into that column.
     */
    @Query("UPDATE item SET label = :label, icon = :icon WHERE id = :id")
    suspend fun updateItemLabelAndIcon(id: Int, label: String?, icon: ByteArray?)

    @Query("SELECT COUNT(*) FROM item WHERE userType=:userType AND itemType!=32")
    suspend fun getItemCountAsUser(userType: UserType): Int

    @Query("SELECT * FROM item WHERE id=:id LIMIT 1")
    suspend fun getItem(id: Int): Item?

    @Query("SELECT * FROM item")
    suspend fun getItemList(): List<Item>

}

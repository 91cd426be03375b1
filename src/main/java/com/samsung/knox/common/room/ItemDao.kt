/*
 * Declares the Room queries over the App table, with a negative position marking a hidden row (the
 * 1-to-2 migration writes -1 for hidden items). Reads come as one-shot suspend lists or as Flows
 * that re-emit when the table changes.
 */
package com.samsung.knox.common.room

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

@Dao
interface ItemDao {
    /**
     * REPLACE on an update only settles constraint clashes; rows are matched by primary key, and
     * items with no matching row are skipped.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateAppList(appList: List<Item>)

    /**
     * An item whose primary key already exists replaces the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAppList(appList: List<Item>)

    @Delete
    suspend fun deleteAppList(appList: List<Item>)

    /**
     * Skips hidden rows and groups them by userType, then by position.
     */
    @Query("SELECT * FROM App WHERE position >=0 ORDER BY userType, position ASC")
    suspend fun getItemList(): List<Item>

    @Query("SELECT * FROM App WHERE id in (:itemIdList)")
    suspend fun getItemList(itemIdList: List<Int>): List<Item>

    @Query("SELECT * FROM App WHERE userType=:userType ORDER BY position ASC")
    suspend fun getItemListAsUser(userType: UserType): List<Item>

    @Query("SELECT * FROM App WHERE position >=0 AND userType=:userType ORDER BY position ASC")
    suspend fun getVisibleItemListAsUser(userType: UserType): List<Item>

    /**
     * If isAlphabetical is false, the CASE gives NULL for every row, so only position orders them.
     * If true, labels sort case-insensitively, with position breaking ties: "beta", "Alpha" comes
     * out as Alpha, beta.
     */
    @Query(
        "SELECT * FROM App WHERE type=:itemType AND position >= 0 AND userType=:userType " +
                "ORDER BY CASE WHEN :isAlphabetical = 1 THEN label COLLATE NOCASE END ASC, position ASC"
    )
    fun getItemListFlowAsItemType(
        isAlphabetical: Boolean, userType: UserType, itemType: ItemType
    ): Flow<List<Item>>

    @Query(
        "SELECT * FROM App WHERE parentId=:parentId AND userType=:userType " +
                "ORDER BY CASE WHEN :isAlphabetical = 1 THEN label COLLATE NOCASE END ASC, position ASC"
    )
    fun getItemListFlowAsParentId(
        isAlphabetical: Boolean, userType: UserType, parentId: Int
    ): Flow<List<Item>>

    /**
     * Gives the highest position among rows that share this parentId and userType.
     */
    @Query(
        "SELECT MAX(position) FROM App WHERE parentId=:parentId AND userType=:userType"
    )
    suspend fun getLastPosition(parentId: Int, userType: UserType): Int

    @Query("SELECT * FROM App WHERE id = :id")
    suspend fun getItem(id: Int): Item?

    @Query("UPDATE App SET label=:label, icon=:icon WHERE id = :id")
    suspend fun updateItemLabelAndIcon(id: Int, label: String, icon: ByteArray)

    /**
     * A positive parentId picks that parent's children and leaves out the parent row itself.
     * Otherwise only the listed types are kept, among visible rows or the row with itemId 1.
     */
    @Query(
        "SELECT * FROM App WHERE " +
                "CASE " +
                "WHEN :parentId > 0 THEN parentId = :parentId AND itemId != :parentId " +
                "ELSE type in (1,2,4) AND (position >= 0 OR itemId = 1) " +
                "END " +
                "AND userType = :userType " +
                "ORDER BY position ASC"
    )
    suspend fun getAppListInParent(parentId: Int, userType: UserType): List<Item>
}

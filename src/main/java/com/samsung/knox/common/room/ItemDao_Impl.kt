/*
 * Stores and reads Item rows in the Item table of a RoomDatabase for callers of ItemDao. Writes go
 * through three statement adapters built once at construction, and each write runs inside a
 * transaction. Reads prepare a SELECT, bind arguments in placeholder order, look up the twelve
 * column indexes by name, and then step through the rows, building one Item per row. The userType
 * and itemType values cross the database boundary as integers through one shared
 * AppTypeConverters, and itemSuspended crosses as 1 or 0. Most queries leave out rows whose
 * position is -1, and two of them return Flows that re-run whenever the Item table changes.
 */
package com.samsung.knox.common.room

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.samsung.knox.common.model.Item
import com.samsung.knox.common.model.ItemType
import com.samsung.knox.common.model.UserType
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Each public method opens its own connection scope through performSuspending or createFlow and
 * closes every statement it prepares before returning. The only state shared between calls is held
 * in the fields below, and all of them are set once when the object is built.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
class ItemDao_Impl(
  __db: RoomDatabase,
) : ItemDao {
  /**
   * The database that every call runs against. The constructor parameter of the same name is
   * copied here in init, and no method replaces it afterwards.
   */
  private val __db: RoomDatabase

  /**
   * Writes every column of an Item with INSERT OR REPLACE. Only insertAppList uses it.
   */
  private val __insertAdapterOfItem: EntityInsertAdapter<Item>

  /**
   * Deletes by id alone, so of each Item passed in only its id matters. Only deleteAppList uses
   * it.
   */
  private val __deleteAdapterOfItem: EntityDeleteOrUpdateAdapter<Item>

  /**
   * Rewrites all twelve columns of the row whose id matches. Only updateAppList uses it.
   */
  private val __updateAdapterOfItem: EntityDeleteOrUpdateAdapter<Item>

  /**
   * Converts UserType and ItemType to and from the integers stored in the table. Every bind and
   * every read of those two columns goes through this one instance, so values written and values
   * read back agree only while its two directions agree.
   */
  private val __appTypeConverters: AppTypeConverters = AppTypeConverters()
  /**
   * Builds the three write adapters once per DAO instance. Placeholders are filled by position, so
   * each adapter's SQL column list and its bind order must stay in step.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfItem = object : EntityInsertAdapter<Item>() {
        // OR REPLACE means that an incoming row clashing with a stored row on a unique constraint
        // deletes the stored row and then inserts. Inserting the same key twice therefore keeps
        // the later values instead of failing.
        protected override fun createQuery(): String = "INSERT OR REPLACE INTO `Item` (`id`,`packageName`,`activityName`,`label`,`icon`,`position`,`badgeCount`,`flags`,`userType`,`parentId`,`itemType`,`itemSuspended`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

        // Fills the twelve placeholders in the same order as the column list in createQuery.
        // Swapping two binds would store a value in the wrong column without any error, because
        // SQLite column types are loose.
        protected override fun bind(statement: SQLiteStatement, entity: Item) {
          statement.bindLong(1, entity.id.toLong())
          statement.bindText(2, entity.packageName)
          statement.bindText(3, entity.activityName)
          statement.bindText(4, entity.label)
          statement.bindBlob(5, entity.icon)
          statement.bindLong(6, entity.position.toLong())
          statement.bindLong(7, entity.badgeCount.toLong())
          statement.bindLong(8, entity.flags.toLong())
          // UserType is stored as whatever integer AppTypeConverters chooses. The read methods
          // reverse it with fromIntToUserType, so the two conversions must stay matched.
          statement.bindLong(9, __appTypeConverters.fromUserTypeToInt(entity.userType).toLong())
          statement.bindLong(10, entity.parentId.toLong())
          statement.bindLong(11, __appTypeConverters.fromItemTypeToInt(entity.itemType).toLong())
          // SQLite has no boolean type, so the flag is stored as 1 or 0. The readers treat any
          // nonzero value as true.
          val _tmpItemSuspended: Int = if (entity.itemSuspended) 1 else 0
          statement.bindLong(12, _tmpItemSuspended.toLong())
        }
      }
    this.__deleteAdapterOfItem = object : EntityDeleteOrUpdateAdapter<Item>() {
        // Matches on id alone. An Item whose other fields differ from the stored row still deletes
        // that row, and an id with no stored row deletes nothing and raises no error.
        protected override fun createQuery(): String = "DELETE FROM `Item` WHERE `id` = ?"

        protected override fun bind(statement: SQLiteStatement, entity: Item) {
          statement.bindLong(1, entity.id.toLong())
        }
      }
    this.__updateAdapterOfItem = object : EntityDeleteOrUpdateAdapter<Item>() {
        // OR ABORT makes a constraint clash fail the statement with an exception. Because
        // updateAppList runs inside a transaction, that exception leaves the whole batch
        // uncommitted.
        protected override fun createQuery(): String = "UPDATE OR ABORT `Item` SET `id` = ?,`packageName` = ?,`activityName` = ?,`label` = ?,`icon` = ?,`position` = ?,`badgeCount` = ?,`flags` = ?,`userType` = ?,`parentId` = ?,`itemType` = ?,`itemSuspended` = ? WHERE `id` = ?"

        protected override fun bind(statement: SQLiteStatement, entity: Item) {
          // SET id takes the same entity.id that the WHERE clause matches on, so the stored id
          // never changes through this path.
          statement.bindLong(1, entity.id.toLong())
          statement.bindText(2, entity.packageName)
          statement.bindText(3, entity.activityName)
          statement.bindText(4, entity.label)
          statement.bindBlob(5, entity.icon)
          statement.bindLong(6, entity.position.toLong())
          statement.bindLong(7, entity.badgeCount.toLong())
          statement.bindLong(8, entity.flags.toLong())
          statement.bindLong(9, __appTypeConverters.fromUserTypeToInt(entity.userType).toLong())
          statement.bindLong(10, entity.parentId.toLong())
          statement.bindLong(11, __appTypeConverters.fromItemTypeToInt(entity.itemType).toLong())
          val _tmpItemSuspended: Int = if (entity.itemSuspended) 1 else 0
          statement.bindLong(12, _tmpItemSuspended.toLong())
          // Placeholder 13 is the WHERE id. An Item whose id has no stored row updates nothing and
          // raises no error.
          statement.bindLong(13, entity.id.toLong())
        }
      }
  }

  /**
   * Reads every row whose position is not -1, sorted by ascending position, on a read-only
   * connection without a transaction. It returns an empty list when nothing matches, and rows that
   * share a position come back in whatever order SQLite yields them.
   */
  public override suspend fun getItemList(): List<Item> = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM Item WHERE NOT position =-1 ORDER BY position ASC"
    _connection.prepare(_sql).use { _stmt ->
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfPackageName: Int = getColumnIndexOrThrow(_stmt, "packageName")
      val _columnIndexOfActivityName: Int = getColumnIndexOrThrow(_stmt, "activityName")
      val _columnIndexOfLabel: Int = getColumnIndexOrThrow(_stmt, "label")
      val _columnIndexOfIcon: Int = getColumnIndexOrThrow(_stmt, "icon")
      val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
      val _columnIndexOfBadgeCount: Int = getColumnIndexOrThrow(_stmt, "badgeCount")
      val _columnIndexOfFlags: Int = getColumnIndexOrThrow(_stmt, "flags")
      val _columnIndexOfUserType: Int = getColumnIndexOrThrow(_stmt, "userType")
      val _columnIndexOfParentId: Int = getColumnIndexOrThrow(_stmt, "parentId")
      val _columnIndexOfItemType: Int = getColumnIndexOrThrow(_stmt, "itemType")
      val _columnIndexOfItemSuspended: Int = getColumnIndexOrThrow(_stmt, "itemSuspended")
      val _result: MutableList<Item> = mutableListOf<Item>()
      // step() moves to the next row and returns false after the last one, so the loop adds
      // exactly one Item per matching row.
      while (_stmt.step()) {
        val _item: Item
        val _tmpId: Int
        // Integer columns come back as Long and are narrowed with toInt, which keeps only the low
        // 32 bits.
        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
        val _tmpPackageName: String
        _tmpPackageName = _stmt.getText(_columnIndexOfPackageName)
        val _tmpActivityName: String
        _tmpActivityName = _stmt.getText(_columnIndexOfActivityName)
        val _tmpLabel: String
        _tmpLabel = _stmt.getText(_columnIndexOfLabel)
        val _tmpIcon: ByteArray
        _tmpIcon = _stmt.getBlob(_columnIndexOfIcon)
        val _tmpPosition: Int
        _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
        val _tmpBadgeCount: Int
        _tmpBadgeCount = _stmt.getLong(_columnIndexOfBadgeCount).toInt()
        val _tmpFlags: Int
        _tmpFlags = _stmt.getLong(_columnIndexOfFlags).toInt()
        val _tmpUserType: UserType
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfUserType).toInt()
        // The stored integer is turned back into a UserType by the same converter instance that
        // the write adapters use.
        _tmpUserType = __appTypeConverters.fromIntToUserType(_tmp)
        val _tmpParentId: Int
        _tmpParentId = _stmt.getLong(_columnIndexOfParentId).toInt()
        val _tmpItemType: ItemType
        val _tmp_1: Int
        _tmp_1 = _stmt.getLong(_columnIndexOfItemType).toInt()
        _tmpItemType = __appTypeConverters.fromIntToItemType(_tmp_1)
        val _tmpItemSuspended: Boolean
        val _tmp_2: Int
        _tmp_2 = _stmt.getLong(_columnIndexOfItemSuspended).toInt()
        // Any nonzero stored value reads as true, so a stored 1 and a stored 2 both give
        // itemSuspended = true.
        _tmpItemSuspended = _tmp_2 != 0
        // Arguments are passed by position, so this order must match the order of the Item
        // constructor's parameters.
        _item = Item(_tmpId,_tmpPackageName,_tmpActivityName,_tmpLabel,_tmpIcon,_tmpPosition,_tmpBadgeCount,_tmpFlags,_tmpUserType,_tmpParentId,_tmpItemType,_tmpItemSuspended)
        _result.add(_item)
      }
      // return@use hands the list out of the use block, which closes the statement first. The list
      // then becomes the result of performSuspending.
      return@use _result
    }
  }

  /**
   * Builds the IN list to fit itemIdList before any connection is opened. For ids [4, 9, 9] the
   * SQL is SELECT * FROM Item WHERE id IN(?,?,?). Rows come back in no set order because there is
   * no ORDER BY, and a repeated id still yields its row only once. An empty list produces IN(),
   * which SQLite accepts and which matches nothing, so the result is empty. Unlike getItemList(),
   * rows at position -1 are included.
   */
  public override suspend fun getItemList(itemIdList: List<Int>): List<Item> {
    val _stringBuilder: java.lang.StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM Item WHERE id IN(")
    val _inputSize: Int = itemIdList.size
    // Appends one placeholder per id, separated by commas, so the placeholder count always equals
    // itemIdList.size.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        // Binds the ids in list order, starting at index 1, one to each placeholder.
        for (_item: Int in itemIdList) {
          _stmt.bindLong(_argIndex, _item.toLong())
          _argIndex++
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfPackageName: Int = getColumnIndexOrThrow(_stmt, "packageName")
        val _columnIndexOfActivityName: Int = getColumnIndexOrThrow(_stmt, "activityName")
        val _columnIndexOfLabel: Int = getColumnIndexOrThrow(_stmt, "label")
        val _columnIndexOfIcon: Int = getColumnIndexOrThrow(_stmt, "icon")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _columnIndexOfBadgeCount: Int = getColumnIndexOrThrow(_stmt, "badgeCount")
        val _columnIndexOfFlags: Int = getColumnIndexOrThrow(_stmt, "flags")
        val _columnIndexOfUserType: Int = getColumnIndexOrThrow(_stmt, "userType")
        val _columnIndexOfParentId: Int = getColumnIndexOrThrow(_stmt, "parentId")
        val _columnIndexOfItemType: Int = getColumnIndexOrThrow(_stmt, "itemType")
        val _columnIndexOfItemSuspended: Int = getColumnIndexOrThrow(_stmt, "itemSuspended")
        val _result: MutableList<Item> = mutableListOf<Item>()
        // Each stepped row becomes one Item. In the example above, if both ids 4 and 9 are stored,
        // the result holds two Items.
        while (_stmt.step()) {
          val _item_1: Item
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpPackageName: String
          _tmpPackageName = _stmt.getText(_columnIndexOfPackageName)
          val _tmpActivityName: String
          _tmpActivityName = _stmt.getText(_columnIndexOfActivityName)
          val _tmpLabel: String
          _tmpLabel = _stmt.getText(_columnIndexOfLabel)
          val _tmpIcon: ByteArray
          _tmpIcon = _stmt.getBlob(_columnIndexOfIcon)
          val _tmpPosition: Int
          _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
          val _tmpBadgeCount: Int
          _tmpBadgeCount = _stmt.getLong(_columnIndexOfBadgeCount).toInt()
          val _tmpFlags: Int
          _tmpFlags = _stmt.getLong(_columnIndexOfFlags).toInt()
          val _tmpUserType: UserType
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfUserType).toInt()
          _tmpUserType = __appTypeConverters.fromIntToUserType(_tmp)
          val _tmpParentId: Int
          _tmpParentId = _stmt.getLong(_columnIndexOfParentId).toInt()
          val _tmpItemType: ItemType
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfItemType).toInt()
          _tmpItemType = __appTypeConverters.fromIntToItemType(_tmp_1)
          val _tmpItemSuspended: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfItemSuspended).toInt()
          _tmpItemSuspended = _tmp_2 != 0
          _item_1 = Item(_tmpId,_tmpPackageName,_tmpActivityName,_tmpLabel,_tmpIcon,_tmpPosition,_tmpBadgeCount,_tmpFlags,_tmpUserType,_tmpParentId,_tmpItemType,_tmpItemSuspended)
          _result.add(_item_1)
        }
        return@use _result
      }
    }
  }

  /**
   * Runs in a write transaction. handleMultiple runs the delete once for each Item, so the listed
   * ids are removed together, or, if a step throws, nothing is committed. An empty list deletes
   * nothing.
   */
  public override suspend fun deleteAppList(appList: List<Item>): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfItem.handleMultiple(_connection, appList)
  }

  /**
   * Applies the same position -1 filter as getItemList(), narrowed to one userType and one
   * parentId and sorted by position. An empty list means no row matches all three conditions.
   */
  public override suspend fun getAppListInParent(parentId: Int, userType: UserType): List<Item> = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM Item WHERE NOT position =-1 AND userType = ? AND parentId = ? ORDER BY position ASC"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      // userType is bound as placeholder 1 and parentId as placeholder 2, the reverse of the
      // parameter order. userType must be converted the same way the adapters convert it, or no
      // row will match.
      val _tmp: Int = __appTypeConverters.fromUserTypeToInt(userType)
      _stmt.bindLong(_argIndex, _tmp.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, parentId.toLong())
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfPackageName: Int = getColumnIndexOrThrow(_stmt, "packageName")
      val _columnIndexOfActivityName: Int = getColumnIndexOrThrow(_stmt, "activityName")
      val _columnIndexOfLabel: Int = getColumnIndexOrThrow(_stmt, "label")
      val _columnIndexOfIcon: Int = getColumnIndexOrThrow(_stmt, "icon")
      val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
      val _columnIndexOfBadgeCount: Int = getColumnIndexOrThrow(_stmt, "badgeCount")
      val _columnIndexOfFlags: Int = getColumnIndexOrThrow(_stmt, "flags")
      val _columnIndexOfUserType: Int = getColumnIndexOrThrow(_stmt, "userType")
      val _columnIndexOfParentId: Int = getColumnIndexOrThrow(_stmt, "parentId")
      val _columnIndexOfItemType: Int = getColumnIndexOrThrow(_stmt, "itemType")
      val _columnIndexOfItemSuspended: Int = getColumnIndexOrThrow(_stmt, "itemSuspended")
      val _result: MutableList<Item> = mutableListOf<Item>()
      // Rows arrive already sorted by position, so the list keeps the database order without
      // sorting again.
      while (_stmt.step()) {
        val _item: Item
        val _tmpId: Int
        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
        val _tmpPackageName: String
        _tmpPackageName = _stmt.getText(_columnIndexOfPackageName)
        val _tmpActivityName: String
        _tmpActivityName = _stmt.getText(_columnIndexOfActivityName)
        val _tmpLabel: String
        _tmpLabel = _stmt.getText(_columnIndexOfLabel)
        val _tmpIcon: ByteArray
        _tmpIcon = _stmt.getBlob(_columnIndexOfIcon)
        val _tmpPosition: Int
        _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
        val _tmpBadgeCount: Int
        _tmpBadgeCount = _stmt.getLong(_columnIndexOfBadgeCount).toInt()
        val _tmpFlags: Int
        _tmpFlags = _stmt.getLong(_columnIndexOfFlags).toInt()
        val _tmpUserType: UserType
        val _tmp_1: Int
        _tmp_1 = _stmt.getLong(_columnIndexOfUserType).toInt()
        _tmpUserType = __appTypeConverters.fromIntToUserType(_tmp_1)
        val _tmpParentId: Int
        _tmpParentId = _stmt.getLong(_columnIndexOfParentId).toInt()
        val _tmpItemType: ItemType
        val _tmp_2: Int
        _tmp_2 = _stmt.getLong(_columnIndexOfItemType).toInt()
        _tmpItemType = __appTypeConverters.fromIntToItemType(_tmp_2)
        val _tmpItemSuspended: Boolean
        val _tmp_3: Int
        _tmp_3 = _stmt.getLong(_columnIndexOfItemSuspended).toInt()
        _tmpItemSuspended = _tmp_3 != 0
        _item = Item(_tmpId,_tmpPackageName,_tmpActivityName,_tmpLabel,_tmpIcon,_tmpPosition,_tmpBadgeCount,_tmpFlags,_tmpUserType,_tmpParentId,_tmpItemType,_tmpItemSuspended)
        _result.add(_item)
      }
      return@use _result
    }
  }

  /**
   * Returns the first row whose id matches, or null when none does. Only one step is taken, so any
   * further rows with the same id would not be read. The position filter is not applied here, so
   * an Item at position -1 is still returned.
   */
  public override suspend fun getItem(id: Int): Item? = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM Item WHERE id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, id.toLong())
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfPackageName: Int = getColumnIndexOrThrow(_stmt, "packageName")
      val _columnIndexOfActivityName: Int = getColumnIndexOrThrow(_stmt, "activityName")
      val _columnIndexOfLabel: Int = getColumnIndexOrThrow(_stmt, "label")
      val _columnIndexOfIcon: Int = getColumnIndexOrThrow(_stmt, "icon")
      val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
      val _columnIndexOfBadgeCount: Int = getColumnIndexOrThrow(_stmt, "badgeCount")
      val _columnIndexOfFlags: Int = getColumnIndexOrThrow(_stmt, "flags")
      val _columnIndexOfUserType: Int = getColumnIndexOrThrow(_stmt, "userType")
      val _columnIndexOfParentId: Int = getColumnIndexOrThrow(_stmt, "parentId")
      val _columnIndexOfItemType: Int = getColumnIndexOrThrow(_stmt, "itemType")
      val _columnIndexOfItemSuspended: Int = getColumnIndexOrThrow(_stmt, "itemSuspended")
      val _result: Item?
      if (_stmt.step()) {
        val _tmpId: Int
        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
        val _tmpPackageName: String
        _tmpPackageName = _stmt.getText(_columnIndexOfPackageName)
        val _tmpActivityName: String
        _tmpActivityName = _stmt.getText(_columnIndexOfActivityName)
        val _tmpLabel: String
        _tmpLabel = _stmt.getText(_columnIndexOfLabel)
        val _tmpIcon: ByteArray
        _tmpIcon = _stmt.getBlob(_columnIndexOfIcon)
        val _tmpPosition: Int
        _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
        val _tmpBadgeCount: Int
        _tmpBadgeCount = _stmt.getLong(_columnIndexOfBadgeCount).toInt()
        val _tmpFlags: Int
        _tmpFlags = _stmt.getLong(_columnIndexOfFlags).toInt()
        val _tmpUserType: UserType
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfUserType).toInt()
        _tmpUserType = __appTypeConverters.fromIntToUserType(_tmp)
        val _tmpParentId: Int
        _tmpParentId = _stmt.getLong(_columnIndexOfParentId).toInt()
        val _tmpItemType: ItemType
        val _tmp_1: Int
        _tmp_1 = _stmt.getLong(_columnIndexOfItemType).toInt()
        _tmpItemType = __appTypeConverters.fromIntToItemType(_tmp_1)
        val _tmpItemSuspended: Boolean
        val _tmp_2: Int
        _tmp_2 = _stmt.getLong(_columnIndexOfItemSuspended).toInt()
        _tmpItemSuspended = _tmp_2 != 0
        _result = Item(_tmpId,_tmpPackageName,_tmpActivityName,_tmpLabel,_tmpIcon,_tmpPosition,_tmpBadgeCount,_tmpFlags,_tmpUserType,_tmpParentId,_tmpItemType,_tmpItemSuspended)
      } else {
        // A missing row gives null rather than an exception.
        _result = null
      }
      return@use _result
    }
  }

  /**
   * Returns all rows for one userType, sorted by position, including rows at position -1. With
   * positions -1, 0 and 3 the order is -1, 0, 3. Compare getVisibleItemListAsUser, which leaves
   * the -1 rows out.
   */
  public override suspend fun getItemListAsUser(userType: UserType): List<Item> = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM Item WHERE userType = ? ORDER BY position ASC"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      // The enum is bound as its converted integer, the same value the adapters stored.
      val _tmp: Int = __appTypeConverters.fromUserTypeToInt(userType)
      _stmt.bindLong(_argIndex, _tmp.toLong())
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfPackageName: Int = getColumnIndexOrThrow(_stmt, "packageName")
      val _columnIndexOfActivityName: Int = getColumnIndexOrThrow(_stmt, "activityName")
      val _columnIndexOfLabel: Int = getColumnIndexOrThrow(_stmt, "label")
      val _columnIndexOfIcon: Int = getColumnIndexOrThrow(_stmt, "icon")
      val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
      val _columnIndexOfBadgeCount: Int = getColumnIndexOrThrow(_stmt, "badgeCount")
      val _columnIndexOfFlags: Int = getColumnIndexOrThrow(_stmt, "flags")
      val _columnIndexOfUserType: Int = getColumnIndexOrThrow(_stmt, "userType")
      val _columnIndexOfParentId: Int = getColumnIndexOrThrow(_stmt, "parentId")
      val _columnIndexOfItemType: Int = getColumnIndexOrThrow(_stmt, "itemType")
      val _columnIndexOfItemSuspended: Int = getColumnIndexOrThrow(_stmt, "itemSuspended")
      val _result: MutableList<Item> = mutableListOf<Item>()
      while (_stmt.step()) {
        val _item: Item
        val _tmpId: Int
        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
        val _tmpPackageName: String
        _tmpPackageName = _stmt.getText(_columnIndexOfPackageName)
        val _tmpActivityName: String
        _tmpActivityName = _stmt.getText(_columnIndexOfActivityName)
        val _tmpLabel: String
        _tmpLabel = _stmt.getText(_columnIndexOfLabel)
        val _tmpIcon: ByteArray
        _tmpIcon = _stmt.getBlob(_columnIndexOfIcon)
        val _tmpPosition: Int
        _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
        val _tmpBadgeCount: Int
        _tmpBadgeCount = _stmt.getLong(_columnIndexOfBadgeCount).toInt()
        val _tmpFlags: Int
        _tmpFlags = _stmt.getLong(_columnIndexOfFlags).toInt()
        val _tmpUserType: UserType
        val _tmp_1: Int
        _tmp_1 = _stmt.getLong(_columnIndexOfUserType).toInt()
        _tmpUserType = __appTypeConverters.fromIntToUserType(_tmp_1)
        val _tmpParentId: Int
        _tmpParentId = _stmt.getLong(_columnIndexOfParentId).toInt()
        val _tmpItemType: ItemType
        val _tmp_2: Int
        _tmp_2 = _stmt.getLong(_columnIndexOfItemType).toInt()
        _tmpItemType = __appTypeConverters.fromIntToItemType(_tmp_2)
        val _tmpItemSuspended: Boolean
        val _tmp_3: Int
        _tmp_3 = _stmt.getLong(_columnIndexOfItemSuspended).toInt()
        _tmpItemSuspended = _tmp_3 != 0
        _item = Item(_tmpId,_tmpPackageName,_tmpActivityName,_tmpLabel,_tmpIcon,_tmpPosition,_tmpBadgeCount,_tmpFlags,_tmpUserType,_tmpParentId,_tmpItemType,_tmpItemSuspended)
        _result.add(_item)
      }
      return@use _result
    }
  }

  /**
   * Returns a Flow that runs the query when it is collected and again each time the Item table is
   * invalidated, emitting a fresh list each time. It filters by itemType and userType, drops rows
   * at position -1, and orders by label when isAlphabetical is true or by position otherwise.
   */
  public override fun getItemListFlowAsItemType(
    isAlphabetical: Boolean,
    userType: UserType,
    itemType: ItemType,
  ): Flow<List<Item>> {
    // The CASE picks the sort key from the third placeholder: bound to 1 it sorts by label, and
    // bound to 0 it sorts by position. For rows (label B, position 1) and (label A, position 2),
    // the alphabetical order is A then B, and the other order is B then A.
    val _sql: String = "SELECT * FROM Item WHERE itemType = ? AND userType = ? AND NOT position = -1 ORDER BY CASE WHEN ? =1 THEN label ELSE position END ASC"
    // false means the query does not run inside a transaction. arrayOf("Item") names the one table
    // whose changes trigger a re-run.
    return createFlow(__db, false, arrayOf("Item")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        val _tmp: Int = __appTypeConverters.fromItemTypeToInt(itemType)
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 2
        val _tmp_1: Int = __appTypeConverters.fromUserTypeToInt(userType)
        _stmt.bindLong(_argIndex, _tmp_1.toLong())
        _argIndex = 3
        // The boolean becomes 1 or 0 so that the CASE can compare it with =1.
        val _tmp_2: Int = if (isAlphabetical) 1 else 0
        _stmt.bindLong(_argIndex, _tmp_2.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfPackageName: Int = getColumnIndexOrThrow(_stmt, "packageName")
        val _columnIndexOfActivityName: Int = getColumnIndexOrThrow(_stmt, "activityName")
        val _columnIndexOfLabel: Int = getColumnIndexOrThrow(_stmt, "label")
        val _columnIndexOfIcon: Int = getColumnIndexOrThrow(_stmt, "icon")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _columnIndexOfBadgeCount: Int = getColumnIndexOrThrow(_stmt, "badgeCount")
        val _columnIndexOfFlags: Int = getColumnIndexOrThrow(_stmt, "flags")
        val _columnIndexOfUserType: Int = getColumnIndexOrThrow(_stmt, "userType")
        val _columnIndexOfParentId: Int = getColumnIndexOrThrow(_stmt, "parentId")
        val _columnIndexOfItemType: Int = getColumnIndexOrThrow(_stmt, "itemType")
        val _columnIndexOfItemSuspended: Int = getColumnIndexOrThrow(_stmt, "itemSuspended")
        val _result: MutableList<Item> = mutableListOf<Item>()
        while (_stmt.step()) {
          val _item: Item
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpPackageName: String
          _tmpPackageName = _stmt.getText(_columnIndexOfPackageName)
          val _tmpActivityName: String
          _tmpActivityName = _stmt.getText(_columnIndexOfActivityName)
          val _tmpLabel: String
          _tmpLabel = _stmt.getText(_columnIndexOfLabel)
          val _tmpIcon: ByteArray
          _tmpIcon = _stmt.getBlob(_columnIndexOfIcon)
          val _tmpPosition: Int
          _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
          val _tmpBadgeCount: Int
          _tmpBadgeCount = _stmt.getLong(_columnIndexOfBadgeCount).toInt()
          val _tmpFlags: Int
          _tmpFlags = _stmt.getLong(_columnIndexOfFlags).toInt()
          val _tmpUserType: UserType
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfUserType).toInt()
          _tmpUserType = __appTypeConverters.fromIntToUserType(_tmp_3)
          val _tmpParentId: Int
          _tmpParentId = _stmt.getLong(_columnIndexOfParentId).toInt()
          val _tmpItemType: ItemType
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfItemType).toInt()
          _tmpItemType = __appTypeConverters.fromIntToItemType(_tmp_4)
          val _tmpItemSuspended: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfItemSuspended).toInt()
          _tmpItemSuspended = _tmp_5 != 0
          _item =
              Item(_tmpId,_tmpPackageName,_tmpActivityName,_tmpLabel,_tmpIcon,_tmpPosition,_tmpBadgeCount,_tmpFlags,_tmpUserType,_tmpParentId,_tmpItemType,_tmpItemSuspended)
          _result.add(_item)
        }
        // The block's last expression is the value emitted, so every re-run emits a new list,
        // which may be empty.
        _result
      }
    }
  }

  /**
   * Behaves like getItemListFlowAsItemType but filters by parentId instead of itemType. The
   * placeholders are filled in this order: parentId, then userType, then the alphabetical flag.
   */
  public override fun getItemListFlowAsParentId(
    isAlphabetical: Boolean,
    userType: UserType,
    parentId: Int,
  ): Flow<List<Item>> {
    val _sql: String = "SELECT * FROM Item WHERE parentId = ? AND userType = ? AND NOT position = -1 ORDER BY CASE WHEN ? =1 THEN label ELSE position END ASC"
    return createFlow(__db, false, arrayOf("Item")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        // parentId is bound as a plain integer, with no converter, because it is stored as an Int.
        _stmt.bindLong(_argIndex, parentId.toLong())
        _argIndex = 2
        val _tmp: Int = __appTypeConverters.fromUserTypeToInt(userType)
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 3
        // Alphabetical ordering is chosen at bind time, so changing isAlphabetical needs a new
        // Flow from a new call.
        val _tmp_1: Int = if (isAlphabetical) 1 else 0
        _stmt.bindLong(_argIndex, _tmp_1.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfPackageName: Int = getColumnIndexOrThrow(_stmt, "packageName")
        val _columnIndexOfActivityName: Int = getColumnIndexOrThrow(_stmt, "activityName")
        val _columnIndexOfLabel: Int = getColumnIndexOrThrow(_stmt, "label")
        val _columnIndexOfIcon: Int = getColumnIndexOrThrow(_stmt, "icon")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _columnIndexOfBadgeCount: Int = getColumnIndexOrThrow(_stmt, "badgeCount")
        val _columnIndexOfFlags: Int = getColumnIndexOrThrow(_stmt, "flags")
        val _columnIndexOfUserType: Int = getColumnIndexOrThrow(_stmt, "userType")
        val _columnIndexOfParentId: Int = getColumnIndexOrThrow(_stmt, "parentId")
        val _columnIndexOfItemType: Int = getColumnIndexOrThrow(_stmt, "itemType")
        val _columnIndexOfItemSuspended: Int = getColumnIndexOrThrow(_stmt, "itemSuspended")
        val _result: MutableList<Item> = mutableListOf<Item>()
        while (_stmt.step()) {
          val _item: Item
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpPackageName: String
          _tmpPackageName = _stmt.getText(_columnIndexOfPackageName)
          val _tmpActivityName: String
          _tmpActivityName = _stmt.getText(_columnIndexOfActivityName)
          val _tmpLabel: String
          _tmpLabel = _stmt.getText(_columnIndexOfLabel)
          val _tmpIcon: ByteArray
          _tmpIcon = _stmt.getBlob(_columnIndexOfIcon)
          val _tmpPosition: Int
          _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
          val _tmpBadgeCount: Int
          _tmpBadgeCount = _stmt.getLong(_columnIndexOfBadgeCount).toInt()
          val _tmpFlags: Int
          _tmpFlags = _stmt.getLong(_columnIndexOfFlags).toInt()
          val _tmpUserType: UserType
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfUserType).toInt()
          _tmpUserType = __appTypeConverters.fromIntToUserType(_tmp_2)
          val _tmpParentId: Int
          _tmpParentId = _stmt.getLong(_columnIndexOfParentId).toInt()
          val _tmpItemType: ItemType
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfItemType).toInt()
          _tmpItemType = __appTypeConverters.fromIntToItemType(_tmp_3)
          val _tmpItemSuspended: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfItemSuspended).toInt()
          _tmpItemSuspended = _tmp_4 != 0
          _item =
              Item(_tmpId,_tmpPackageName,_tmpActivityName,_tmpLabel,_tmpIcon,_tmpPosition,_tmpBadgeCount,_tmpFlags,_tmpUserType,_tmpParentId,_tmpItemType,_tmpItemSuspended)
          _result.add(_item)
        }
        _result
      }
    }
  }

  /**
   * Returns the largest position among rows with this parentId and userType, counting rows at
   * position -1 too. An aggregate without GROUP BY always yields exactly one row. When nothing
   * matches, max() is NULL, which getLong reads as 0. So an empty parent gives 0, a parent whose
   * only rows sit at -1 gives -1, and rows at positions 2 and 7 give 7.
   */
  public override suspend fun getLastPosition(parentId: Int, userType: UserType): Int = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT max(position) FROM Item WHERE parentId = ? AND userType = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, parentId.toLong())
      _argIndex = 2
      val _tmp: Int = __appTypeConverters.fromUserTypeToInt(userType)
      _stmt.bindLong(_argIndex, _tmp.toLong())
      val _result: Int
      if (_stmt.step()) {
        val _tmp_1: Int
        // Column 0 is the only result column, max(position).
        _tmp_1 = _stmt.getLong(0).toInt()
        _result = _tmp_1
      } else {
        _result = 0
      }
      return@use _result
    }
  }

  /**
   * Works like getItemListAsUser but drops rows at position -1. With positions -1, 0 and 3 it
   * returns only the rows at 0 and 3.
   */
  public override suspend fun getVisibleItemListAsUser(userType: UserType): List<Item> = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM Item WHERE NOT position =-1 AND userType = ? ORDER BY position ASC"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      val _tmp: Int = __appTypeConverters.fromUserTypeToInt(userType)
      _stmt.bindLong(_argIndex, _tmp.toLong())
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfPackageName: Int = getColumnIndexOrThrow(_stmt, "packageName")
      val _columnIndexOfActivityName: Int = getColumnIndexOrThrow(_stmt, "activityName")
      val _columnIndexOfLabel: Int = getColumnIndexOrThrow(_stmt, "label")
      val _columnIndexOfIcon: Int = getColumnIndexOrThrow(_stmt, "icon")
      val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
      val _columnIndexOfBadgeCount: Int = getColumnIndexOrThrow(_stmt, "badgeCount")
      val _columnIndexOfFlags: Int = getColumnIndexOrThrow(_stmt, "flags")
      val _columnIndexOfUserType: Int = getColumnIndexOrThrow(_stmt, "userType")
      val _columnIndexOfParentId: Int = getColumnIndexOrThrow(_stmt, "parentId")
      val _columnIndexOfItemType: Int = getColumnIndexOrThrow(_stmt, "itemType")
      val _columnIndexOfItemSuspended: Int = getColumnIndexOrThrow(_stmt, "itemSuspended")
      val _result: MutableList<Item> = mutableListOf<Item>()
      while (_stmt.step()) {
        val _item: Item
        val _tmpId: Int
        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
        val _tmpPackageName: String
        _tmpPackageName = _stmt.getText(_columnIndexOfPackageName)
        val _tmpActivityName: String
        _tmpActivityName = _stmt.getText(_columnIndexOfActivityName)
        val _tmpLabel: String
        _tmpLabel = _stmt.getText(_columnIndexOfLabel)
        val _tmpIcon: ByteArray
        _tmpIcon = _stmt.getBlob(_columnIndexOfIcon)
        val _tmpPosition: Int
        _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
        val _tmpBadgeCount: Int
        _tmpBadgeCount = _stmt.getLong(_columnIndexOfBadgeCount).toInt()
        val _tmpFlags: Int
        _tmpFlags = _stmt.getLong(_columnIndexOfFlags).toInt()
        val _tmpUserType: UserType
        val _tmp_1: Int
        _tmp_1 = _stmt.getLong(_columnIndexOfUserType).toInt()
        _tmpUserType = __appTypeConverters.fromIntToUserType(_tmp_1)
        val _tmpParentId: Int
        _tmpParentId = _stmt.getLong(_columnIndexOfParentId).toInt()
        val _tmpItemType: ItemType
        val _tmp_2: Int
        _tmp_2 = _stmt.getLong(_columnIndexOfItemType).toInt()
        _tmpItemType = __appTypeConverters.fromIntToItemType(_tmp_2)
        val _tmpItemSuspended: Boolean
        val _tmp_3: Int
        _tmp_3 = _stmt.getLong(_columnIndexOfItemSuspended).toInt()
        _tmpItemSuspended = _tmp_3 != 0
        _item = Item(_tmpId,_tmpPackageName,_tmpActivityName,_tmpLabel,_tmpIcon,_tmpPosition,_tmpBadgeCount,_tmpFlags,_tmpUserType,_tmpParentId,_tmpItemType,_tmpItemSuspended)
        _result.add(_item)
      }
      return@use _result
    }
  }

  /**
   * Inserts every Item in one write transaction through the OR REPLACE adapter. A clash replaces
   * the stored row instead of failing, and a later Item in the list overwrites an earlier one with
   * the same key.
   */
  public override suspend fun insertAppList(appList: List<Item>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfItem.insert(_connection, appList)
  }

  /**
   * Updates each Item by id in one write transaction. An Item with no stored id is skipped without
   * error, while a constraint clash throws, and then nothing from this call is committed.
   */
  public override suspend fun updateAppList(appList: List<Item>): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfItem.handleMultiple(_connection, appList)
  }

  /**
   * Changes only the label and icon of the row with this id and leaves its other ten columns as
   * they are. It runs in a write transaction, and an unknown id changes nothing and raises no
   * error.
   */
  public override suspend fun updateItemLabelAndIcon(
    id: Int,
    label: String,
    icon: ByteArray,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE Item SET label =?, icon =? WHERE id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, label)
      _argIndex = 2
      _stmt.bindBlob(_argIndex, icon)
      _argIndex = 3
      _stmt.bindLong(_argIndex, id.toLong())
      // One step runs the UPDATE. It yields no rows, so its return value is not read.
      _stmt.step()
    }
  }

  /**
   * Supplies converter requirements for this DAO when the database is built.
   */
  public companion object {
    /**
     * Returns an empty list, because this DAO creates its own AppTypeConverters in a field instead
     * of asking for one.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}

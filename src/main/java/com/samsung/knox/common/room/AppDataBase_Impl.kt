/*
 * Implements AppDataBase for Room around the single Item table and hands out one lazily built
 * ItemDao. On open, Room uses the delegate to create tables in a fresh file or to apply the auto
 * migrations 2 to 3, 3 to 4 and 4 to 5 to an older one. It then compares the resulting Item table
 * with the expected shape. The CREATE statement, the validation map and the migrations' end state
 * must describe the same twelve columns and defaults, or opening a migrated file fails.
 */
package com.samsung.knox.common.room

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

class AppDataBase_Impl : AppDataBase() {
  /**
   * One ItemDao_Impl per database instance, built on the first getAppDao call and reused after.
   */
  private val _itemDao: Lazy<ItemDao> = lazy {
      ItemDao_Impl(this)
  }

  public override fun createOpenDelegate(): RoomOpenDelegate {
    // The version matches @Database, and the first hash must equal the one inserted into
    // room_master_table below.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(5, "3bcf3d03cf67b8196a95e02ec71db247", "65d604aeb4f088c6f189b7e6441b429d") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // Creates Item in its version 5 shape with the same defaults the migrations add, so a
        // fresh file and a migrated one validate alike.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Item` (`id` INTEGER NOT NULL, `packageName` TEXT NOT NULL, `activityName` TEXT NOT NULL, `label` TEXT NOT NULL, `icon` BLOB NOT NULL, `position` INTEGER NOT NULL, `badgeCount` INTEGER NOT NULL, `flags` INTEGER NOT NULL, `userType` INTEGER NOT NULL, `parentId` INTEGER NOT NULL DEFAULT -2147483648, `itemType` INTEGER NOT NULL DEFAULT 0, `itemSuspended` INTEGER NOT NULL DEFAULT false, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE on a fixed id keeps exactly one identity row however often this runs.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3bcf3d03cf67b8196a95e02ec71db247')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        // Only Item is dropped; room_master_table stays.
        connection.execSQL("DROP TABLE IF EXISTS `Item`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        // Each Column gives name, type, NOT NULL flag, primary key position (1 only for id),
        // default value as SQL text, and how the column was created.
        val _columnsItem: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
        _columnsItem.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsItem.put("packageName", TableInfo.Column("packageName", "TEXT", true, 0, null, 1))
        _columnsItem.put("activityName", TableInfo.Column("activityName", "TEXT", true, 0, null, 1))
        _columnsItem.put("label", TableInfo.Column("label", "TEXT", true, 0, null, 1))
        _columnsItem.put("icon", TableInfo.Column("icon", "BLOB", true, 0, null, 1))
        _columnsItem.put("position", TableInfo.Column("position", "INTEGER", true, 0, null, 1))
        _columnsItem.put("badgeCount", TableInfo.Column("badgeCount", "INTEGER", true, 0, null, 1))
        _columnsItem.put("flags", TableInfo.Column("flags", "INTEGER", true, 0, null, 1))
        _columnsItem.put("userType", TableInfo.Column("userType", "INTEGER", true, 0, null, 1))
        // The default is the literal text -2147483648, the smallest 32-bit Int, and must match the
        // DEFAULT clause in CREATE and in the 2 to 3 migration.
        _columnsItem.put("parentId", TableInfo.Column("parentId", "INTEGER", true, 0, "-2147483648", 1))
        _columnsItem.put("itemType", TableInfo.Column("itemType", "INTEGER", true, 0, "0", 1))
        // The default text false must match the DEFAULT false written by CREATE and the 4 to 5
        // migration.
        _columnsItem.put("itemSuspended", TableInfo.Column("itemSuspended", "INTEGER", true, 0, "false", 1))
        val _foreignKeysItem: MutableSet<TableInfo.ForeignKey> = LinkedHashSet<TableInfo.ForeignKey>()
        val _indicesItem: MutableSet<TableInfo.Index> = LinkedHashSet<TableInfo.Index>()
        val _infoItem: TableInfo = TableInfo("Item", _columnsItem, _foreignKeysItem, _indicesItem)
        val _existingItem: TableInfo? = TableInfo.read(connection, "Item")
        // Any difference fails opening; for example a version 5 file lacking itemSuspended reads
        // back 11 columns against the expected 12, and the message shows both.
        if (!_infoItem.equals(_existingItem)) {
          return RoomOpenDelegate.ValidationResult(false, "Item(com.samsung.knox.common.model.Item).\n"
                  + " Expected:\n" + _infoItem + "\n"
                  + " Found:\n" + _existingItem)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  public override fun clearAllTables() {
    // The false flag means no foreign keys need handling while Item is cleared.
    super.performClear(false, "Item")
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf<String, String>()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf<String, Set<String>>()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, ("Item"))
  }

  public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> =
        LinkedHashMap<KClass<*>, List<KClass<*>>>()
    // Maps ItemDao to the converter classes its implementation reports needing.
    _typeConvertersMap.put(ItemDao::class, ItemDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> =
        LinkedHashSet<KClass<out AutoMigrationSpec>>()
    // Empty because the 3 to 4 migration builds its own ItemAutoMigration, so no spec instance has
    // to be supplied.
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf<Migration>()
    // Order follows the version chain; a file at version 2 passes through all three to reach 5.
    _autoMigrations.add(AppDataBase_AutoMigration_2_3_Impl())
    _autoMigrations.add(AppDataBase_AutoMigration_3_4_Impl())
    _autoMigrations.add(AppDataBase_AutoMigration_4_5_Impl())
    return _autoMigrations
  }

  public override fun getAppDao(): ItemDao = _itemDao.value
}

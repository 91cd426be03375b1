/*
 * Declares the Room database holding only Item rows at schema version 5, reached from version 2 by
 * three chained auto migrations, with AppTypeConverters and exported schemas.
 */
package com.samsung.knox.common.room

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.RenameTable
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.AutoMigrationSpec
import com.samsung.knox.common.model.Item

@Database(
    entities = [Item::class],
    version = 5,
    autoMigrations = [
        AutoMigration(from = 2, to = 3),
        AutoMigration(from = 3, to = 4, spec = AppDataBase.ItemAutoMigration::class),
        AutoMigration(from = 4, to = 5),
    ],
    exportSchema = true
)
@TypeConverters(AppTypeConverters::class)
abstract class AppDataBase : RoomDatabase() {

    abstract fun getAppDao(): ItemDao

    /**
     * Declares the App-to-Item table rename that the 3 to 4 migration needs.
     */
    @RenameTable(fromTableName = "App", toTableName = "Item")
    class ItemAutoMigration : AutoMigrationSpec
}

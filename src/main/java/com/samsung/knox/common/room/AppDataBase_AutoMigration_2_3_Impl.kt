/*
 * Moves version 2 to 3 by adding two NOT NULL columns to App; SQLite needs their defaults to fill
 * existing rows.
 */
package com.samsung.knox.common.room

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

public class AppDataBase_AutoMigration_2_3_Impl : Migration(2, 3) {
    public override fun migrate(connection: SQLiteConnection): Unit {
        connection.execSQL("ALTER TABLE `App` ADD COLUMN `parentId` INTEGER NOT NULL DEFAULT -2147483648")
        connection.execSQL("ALTER TABLE `App` ADD COLUMN `itemType` INTEGER NOT NULL DEFAULT 0")
    }
}

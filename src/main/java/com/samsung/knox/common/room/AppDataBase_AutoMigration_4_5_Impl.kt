/*
 * Adds the NOT NULL itemSuspended column to Item for version 5, so it depends on the earlier
 * rename.
 */
package com.samsung.knox.common.room

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

public class AppDataBase_AutoMigration_4_5_Impl : Migration(4, 5) {
    public override fun migrate(connection: SQLiteConnection): Unit {
        connection.execSQL("ALTER TABLE `Item` ADD COLUMN `itemSuspended` INTEGER NOT NULL DEFAULT false")
    }
}

/*
 * Renames App to Item for version 3 to 4, so it must follow the 2 to 3 step that still targets
 * App, then runs ItemAutoMigration's post-migrate hook.
 */
package com.samsung.knox.common.room

import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class AppDataBase_AutoMigration_3_4_Impl : Migration(3, 4) {
    private val callback: AutoMigrationSpec = AppDataBase.ItemAutoMigration()

    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("ALTER TABLE `App` RENAME TO `Item`")
        callback.onPostMigrate(connection)
    }
}

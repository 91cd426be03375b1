package com.samsung.knox.common.room

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/*History
Version 1 - original
Version 2 - remove isHide boolean field
*/

val MIGRATION_1_2 = object : Migration(1, 2) {
    // SQLite here cannot drop a column, so the table is rebuilt without isHide. Hidden state moves
    // into a negative position. badgeCount and flags start at 0, and userType starts at 1 for
    // every existing row.
    override fun migrate(database: SupportSQLiteDatabase) {
        //Create new table named newApp
        database.execSQL("CREATE TABLE newApp (id INTEGER NOT NULL PRIMARY KEY, packageName TEXT NOT NULL, " +
                "activityName TEXT NOT NULL, label TEXT NOT NULL, icon BLOB NOT NULL, position INTEGER NOT NULL," +
                " badgeCount INTEGER NOT NULL, flags INTEGER NOT NULL, userType INTEGER NOT NULL)")
        //Copy rows from the old table into the new one, hidden items get position -1
        database.execSQL("INSERT INTO newApp (id, packageName, activityName, label, icon, " +
                "position, badgeCount, flags, userType) SELECT id, packageName, activityName," +
                " label, icon, CASE WHEN isHide = 1 THEN -1 ELSE position END, 0, 0, 1 FROM App")
        //Remove old table
        database.execSQL("DROP TABLE App")
        //Rename new to App
        database.execSQL("ALTER TABLE newApp RENAME To App")
    }
}

/*
 * Returns the app's Room database from AppSeparationRoomDatabase.getDatabase, always passing false
 * as its second argument.
 */
package com.samsung.android.appseparation.common.util

import android.content.Context
import com.samsung.android.appseparation.model.database.AppSeparationRoomDatabase

class DatabaseFactory {
    fun getDatabase(context: Context): AppSeparationRoomDatabase {
        return AppSeparationRoomDatabase.getDatabase(context, false)
    }
}

/*
 * Declares the Room database that stores App entities and hands out its LauncherDao. The companion
 * keeps one shared instance: getDatabase returns it if one is cached, and otherwise builds a
 * file-backed or in-memory database and caches it. clear drops the cached reference so that the
 * next getDatabase call builds a new one.
 */
package com.samsung.android.appseparation.model.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.samsung.android.appseparation.model.dao.LauncherDao
import com.samsung.android.appseparation.model.data.App

@Database(entities = [App::class], version = 1)
abstract class AppSeparationRoomDatabase : RoomDatabase() {
    abstract fun launcherDao(): LauncherDao

    companion object {
        // Singleton prevents multiple instances of database opening at the
        // same time.
        @Volatile
        private var INSTANCE: AppSeparationRoomDatabase? = null

        fun getDatabase(
            context: Context,
            inMemoryDatabase: Boolean = false
        ): AppSeparationRoomDatabase {
            // The cached instance is returned without taking the lock. Building only happens
            // inside the companion's monitor.
            return INSTANCE ?: synchronized(this) {
                val instance = if (inMemoryDatabase) {
                    // An in-memory build permits main-thread queries, so callers of it may query
                    // without switching threads.
                    Room.inMemoryDatabaseBuilder(
                        context.applicationContext,
                        AppSeparationRoomDatabase::class.java
                    )
                        .allowMainThreadQueries()
                        .build()
                } else {
                    Room.databaseBuilder(
                        context.applicationContext,
                        AppSeparationRoomDatabase::class.java,
                        "appseparation_database"
                    ).build()
                }
                // Caching here makes later calls reuse this database instead of building another.
                INSTANCE = instance
                instance
            }
        }

        /**
         * Only the reference is dropped and nothing is closed, so the next getDatabase call builds
         * again, possibly with a different inMemoryDatabase choice.
         */
        fun clear() {
            INSTANCE = null
        }
    }
}

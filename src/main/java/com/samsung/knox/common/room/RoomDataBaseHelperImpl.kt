/*
 * Builds the Room database lazily on first use, with the Context taken from Koin.
 */
package com.samsung.knox.common.room

import android.content.Context
import androidx.room.Room
import androidx.room.withTransaction
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class RoomDataBaseHelperImpl : KoinComponent, RoomDataBaseHelper {
    /**
     * Version 1 to 2 uses MIGRATION_1_2. Any other version gap rebuilds the database and drops its
     * data.
     */
    private val appDataBase by lazy {
        Room.databaseBuilder(
            get<Context>(),
            AppDataBase::class.java,
            "launcher_database"
        ).addMigrations(MIGRATION_1_2)
            .fallbackToDestructiveMigration()
            .build()
    }
    
    /**
     * Every call returns this same wrapped DAO.
     */
    private val appIconResizeDao: ItemDao by lazy { IconReSizeDecorationDao(appDataBase.getAppDao()) }
    override fun getAppDao(): ItemDao = appIconResizeDao

    /**
     * The block's return value is thrown away.
     */
    override suspend fun withTransaction(operation: suspend () -> Any?) {
        appDataBase.withTransaction { operation() }
    }
}

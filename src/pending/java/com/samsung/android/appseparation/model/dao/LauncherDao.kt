/*
 * Room access to the app table. It has one batch write that inserts, updates and deletes app rows,
 * and three reads of all rows with deleted=0, sorted by label. The reads return a suspended List,
 * a raw Cursor or observable LiveData.
 */
package com.samsung.android.appseparation.model.dao

import android.database.Cursor
import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.samsung.android.appseparation.model.data.App

/**
 * This class implements queries on launcher data in database.
 */

@Dao
interface LauncherDao {
    /**
     * The three calls commit or roll back together and run as insert, then update, then delete. An
     * app in both the insert and delete lists therefore ends up removed.
     */
    @Transaction
    suspend fun insertUpdateDeleteAppListTransaction(
        insertAppList: List<App>,
        updateAppList: List<App>,
        deleteAppList: List<App>,
    ) {
        insertAppList(insertAppList)
        updateAppList(updateAppList)
        deleteAppList(deleteAppList)
    }

    /**
     * An app whose primary key already exists overwrites the stored row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAppList(appList: List<App>)

    @Update
    suspend fun updateAppList(appList: List<App>)

    @Delete
    suspend fun deleteAppList(appList: List<App>)

    @Query("SELECT * FROM app WHERE deleted=0 ORDER BY label ASC")
    suspend fun getAppList(): List<App>

    /**
     * Not suspend, so the query runs on the caller's thread, and the caller must close the
     * returned Cursor.
     */
    @Query("SELECT * FROM app WHERE deleted=0 ORDER BY label ASC")
    fun getAppListCursor(): Cursor

    /**
     * Room re-runs this query and emits a new list whenever the app table changes.
     */
    @Query("SELECT * FROM app WHERE deleted=0 ORDER BY label ASC")
    fun getAppListLiveData(): LiveData<List<App>>
}

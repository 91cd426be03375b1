/*
 * Declares the app-list storage contract: nullable Cursor and LiveData reads, a suspending list
 * read, and suspending insert, update, delete and combined writes, each taking lists of App.
 */
package com.samsung.android.appseparation.model.repository

import android.database.Cursor
import androidx.lifecycle.LiveData
import com.samsung.android.appseparation.model.data.App

interface Repository {

    fun getAppListCursor(): Cursor?

    fun getAppListLiveData(): LiveData<List<App>>?

    suspend fun getAppList(): List<App>

    suspend fun insertAppList(appList: List<App>)

    suspend fun updateAppList(appList: List<App>)

    suspend fun deleteAppList(appList: List<App>)

    suspend fun insertUpdateDeleteAppListTransaction(
        insertAppList: List<App>,
        updateAppList: List<App>,
        deleteAppList: List<App>)
}

/*
 * Serves the stored app list by passing every read and write straight to a LauncherDao. Reads
 * return the DAO's Cursor, LiveData or suspended list unchanged. Each of the four write methods
 * calls the DAO first, then logs the lists it was given only when
 * DebugManager.loggingApplicationLoader is set.
 */
package com.samsung.android.appseparation.model.repository

import android.database.Cursor
import androidx.lifecycle.LiveData
import com.samsung.android.appseparation.common.debug.DebugManager
import com.samsung.android.appseparation.common.log.AppSeparationLog
import com.samsung.android.appseparation.model.dao.LauncherDao
import com.samsung.android.appseparation.model.data.App

class LauncherRepository (private val launcherDao: LauncherDao) :
    Repository {
    /**
     * Log prefix taken from the runtime class, so a subclass would log under its own name.
     */
    private val tag = javaClass.simpleName
    override fun getAppListCursor(): Cursor {
        return launcherDao.getAppListCursor()
    }

    override fun getAppListLiveData(): LiveData<List<App>> {
        return launcherDao.getAppListLiveData()
    }

    override suspend fun getAppList(): List<App> {
        return launcherDao.getAppList()
    }

    override suspend fun insertAppList(appList: List<App>) {
        launcherDao.insertAppList(appList)
        // The log runs only after the DAO call returns, so a write that throws is never logged.
        // Each App prints on its own line: apps A and B print as newline, A, newline, B, newline,
        // and an empty list prints as two newlines.
        if(DebugManager.loggingApplicationLoader) {
            AppSeparationLog.i(
                tag + "::insertAppList(appList=" +
                        appList.joinToString("\n", "\n", "\n") + ")"
            )
        }
    }

    override suspend fun updateAppList(appList: List<App>) {
        launcherDao.updateAppList(appList)
        if(DebugManager.loggingApplicationLoader) {
            AppSeparationLog.i(
                tag + "::updateAppList(appList=" +
                        appList.joinToString("\n", "\n", "\n") + ")"
            )
        }
    }

    override suspend fun deleteAppList(appList: List<App>) {
        launcherDao.deleteAppList(appList)
        if(DebugManager.loggingApplicationLoader) {
            AppSeparationLog.i(
                tag + "::deleteAppList(appList=" +
                        appList.joinToString("\n", "\n", "\n") + ")"
            )
        }
    }

    override suspend fun insertUpdateDeleteAppListTransaction(
        insertAppList: List<App>,
        updateAppList: List<App>,
        deleteAppList: List<App>
    ) {
        // All three lists go to the DAO in one call, and the log below reports all three only
        // after that call returns.
        launcherDao.insertUpdateDeleteAppListTransaction(insertAppList, updateAppList, deleteAppList)
        if(DebugManager.loggingApplicationLoader) {
            AppSeparationLog.i(
                tag + "::insertUpdateDeleteAppListTransaction(" +
                        "insertAppList=" + insertAppList.joinToString("\n", "\n", "\n") +
                        ", updateAppList=" + updateAppList.joinToString("\n", "\n", "\n") +
                        ", deleteAppList=" + deleteAppList.joinToString("\n", "\n", "\n") + ")"
            )
        }
    }
}

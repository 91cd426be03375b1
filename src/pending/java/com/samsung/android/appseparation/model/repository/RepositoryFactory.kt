/*
 * Always builds a LauncherRepository, either from a DAO taken from the DatabaseFactory database
 * for a context or from a DAO passed in directly.
 */
package com.samsung.android.appseparation.model.repository

import android.content.Context
import com.samsung.android.appseparation.common.util.DatabaseFactory
import com.samsung.android.appseparation.model.dao.LauncherDao

object RepositoryFactory {
    fun createRepository(context: Context): Repository {
        val launcherDao = DatabaseFactory().getDatabase(context).launcherDao()
        return LauncherRepository(launcherDao)
    }


    fun createRepository(repositoryDao: LauncherDao): Repository {
        return LauncherRepository(repositoryDao)
    }
}

/*
 * Runs as a WorkManager coroutine job. It reloads all packages through the package loader, then
 * logs launcher status for the apps visible in the user profile. Dependencies are injected lazily
 * from Koin with synchronized initialization, so each is resolved once even if first accessed from
 * different threads. doWork reports success once both steps return; an exception from either step
 * is not caught here.
 */
package com.samsung.knox.launcher.home.viewmodel.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.model.UserType
import com.samsung.knox.common.salogging.SaLoggingHelper
import com.samsung.knox.launcher.packageloader.PackageLoader
import com.samsung.knox.launcher.util.RepositoryUtil
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

class PackageLoadWorker(appContext: Context, params: WorkerParameters) : CoroutineWorker(
    appContext = appContext,
    params = params
), KoinComponent {
    private val tag = "PackageLoadWorker"

    private val history: History by inject(
        mode = LazyThreadSafetyMode.SYNCHRONIZED,
        qualifier = named("launcherHistory")
    )

    private val packageLoader: PackageLoader by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    private val repositoryUtil: RepositoryUtil by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    private val saLoggingHelper: SaLoggingHelper by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    private suspend fun launcherStatusLogging() {
        // Reads the visible app list for USER_PROFILE from the repository and passes it straight
        // to status logging.
        val itemList = repositoryUtil.getVisibleAppListAsUser(UserType.USER_PROFILE)
        saLoggingHelper.launcherStatusLogging(itemList)
    }

    private suspend fun loadAllPackages() {
        history.i(tag, "loadAllPackages()")
        packageLoader.execute()
    }

    override suspend fun doWork(): Result {
        history.i(tag, "doWork() - start")

        // Package loading runs to completion before status logging starts, because both are
        // sequential suspend calls.
        loadAllPackages()
        launcherStatusLogging()

        history.i(tag, "doWork() - end")
        return Result.success()
    }
}

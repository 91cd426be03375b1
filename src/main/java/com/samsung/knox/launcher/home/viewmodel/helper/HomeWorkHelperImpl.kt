/*
 * Schedules PackageLoadWorker as one-time work under the tag "PackageLoadWorker", passing a
 * one-second duration. The WorkManagerWrapper is fetched from Koin on each call.
 */
package com.samsung.knox.launcher.home.viewmodel.helper

import com.samsung.knox.common.wrapper.android.WorkManagerWrapper
import com.samsung.knox.launcher.home.viewmodel.worker.PackageLoadWorker
import java.util.concurrent.TimeUnit
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class HomeWorkHelperImpl: KoinComponent, HomeWorkHelper {

    override fun loadPackages() {
        val workManager: WorkManagerWrapper = get()
        workManager.enqueueOneTimeWorkerByTag(
            "PackageLoadWorker",
            PackageLoadWorker::class.java,
            1L,
            TimeUnit.SECONDS)
    }
}

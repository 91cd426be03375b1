/*
 * Builds a cold flow of Item objects for one user. Activities from LauncherAppsWrapper must pass
 * the PackageFilter, are converted by AppConverter, and each Item goes back to the filter before
 * it reaches the collector.
 */
package com.samsung.knox.launcher.packageloader

import android.content.pm.LauncherActivityInfo
import com.samsung.knox.common.model.Item
import com.samsung.knox.launcher.util.AppConverter
import com.samsung.knox.launcher.wrapper.LauncherAppsWrapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class LoadPackageHelperImpl(
    private val packageFilter: PackageFilter
) : KoinComponent, LoadPackageHelper {

    private val launcherAppsWrapper: LauncherAppsWrapper by inject()
    private val appConverter: AppConverter by inject()

    override fun loadPackages(
        packageName: String?,
        userId: Int
    ): Flow<Item> = flow {
        // Rejected activities are never converted, and update sees only converted Items. The inner
        // flows are merged concurrently, so the output order may differ from the wrapper's order.
        emitAll(
            loadPackagesAsFlow(packageName, userId)
                .filter(packageFilter::isValid)
                .flatMapMerge { convertToApp(it, userId) }
                .onEach(packageFilter::update)
        )
    }

    /**
     * Wraps one conversion in a flow so that flatMapMerge can run it.
     */
    internal fun convertToApp(
        launcherActivityInfo: LauncherActivityInfo,
        userId: Int
    ): Flow<Item> = flow {
        emit(
            appConverter.convertToApp(
                launcherActivityInfo,
                userId
            )
        )
    }

    /**
     * The wrapper call is put off until the flow is collected.
     */
    private fun loadPackagesAsFlow(
        packageName: String?,
        userId: Int
    ): Flow<LauncherActivityInfo> = flow {
        emitAll(
            launcherAppsWrapper
                .getActivityListAsFlow(packageName, userId)
        )
    }

}

/*
 * Adapts the system LauncherApps service, resolving each collaborator lazily from the default Koin
 * context. getActivityListAsFlow converts a numeric user id into a UserHandle, then calls
 * getActivityList, which queries LauncherApps on the IO dispatcher and logs to the launcher
 * history. The fetched list is then emitted one item at a time. Callback registration goes
 * straight to LauncherApps and is also recorded in history.
 */
package com.samsung.knox.launcher.wrapper

import android.content.Context
import android.content.pm.LauncherActivityInfo
import android.content.pm.LauncherApps
import android.os.UserHandle
import com.samsung.knox.common.coroutine.DispatcherProvider
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.debug.feature.DebugFeature
import com.samsung.knox.common.wrapper.android.UserHandleWrapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.qualifier.StringQualifier
import org.koin.mp.KoinPlatformTools
import com.samsung.android.framework.semGetIdentifier
import com.samsung.android.framework.semOf

class LauncherAppsWrapperImpl : LauncherAppsWrapper, KoinComponent {

    /**
     * Every lazy lookup below goes through this global context, so Koin must be started before any
     * of them is first read.
     */
    override fun getKoin(): Koin = KoinPlatformTools.defaultContext().get()

    private val tag = "LauncherAppsWrapperImpl"

    /**
     * Uses the launcherHistory qualifier rather than an unqualified History binding.
     */
    private val history: History by lazy {
        getKoin().get(qualifier = StringQualifier("launcherHistory"))
    }
    private val dispatcherProvider: DispatcherProvider by lazy {
        getKoin().get()
    }
    private val debugFeature: DebugFeature by lazy {
        getKoin().get()
    }
    private val launcherApps: LauncherApps by lazy {
        getKoin().get<Context>().getSystemService(Context.LAUNCHER_APPS_SERVICE) as LauncherApps
    }

    private fun getUserHandle(userId: Int): UserHandle {
        return getKoin().get<UserHandleWrapper>().semOf(userId)
    }

    /**
     * A null packageName asks for all launchable activities of the user; the service call runs on
     * the IO dispatcher.
     */
    suspend fun getActivityList(packageName: String?, user: UserHandle): List<LauncherActivityInfo> {
        return withContext(dispatcherProvider.io) {
            val result = launcherApps.getActivityList(packageName, user)

            history.i(tag, "getActivityList(packageName: $packageName, user: ${user.semGetIdentifier()}) - result size : ${result.size}")

            // The count line above is always written; per-activity lines only when package-loader
            // logging is enabled.
            if (debugFeature.loggingPackageLoader) result.forEach {
                history.i(tag, "packageName=${it.applicationInfo.packageName}, componentName=${it.activityInfo.name}, label=${it.label} ")
            }

            result
        }
    }

    /**
     * The flow is cold: each collection repeats the full query, and the whole list is fetched
     * before the first emit.
     */
    override fun getActivityListAsFlow(packageName: String?, userId: Int): Flow<LauncherActivityInfo> = flow {
        val userHandle = getUserHandle(userId)

        getActivityList(packageName, userHandle).forEach {
            emit(it)
        }
    }

    override fun registerCallback(callback: LauncherApps.Callback) {
        launcherApps.registerCallback(callback)

        history.i(tag, "registerCallback")
    }

    /**
     * Pass the same instance given to registerCallback so the service stops invoking it.
     */
    override fun unregisterCallback(callback: LauncherApps.Callback) {
        launcherApps.unregisterCallback(callback)

        history.i(tag, "unregisterCallback")
    }

}

/*
 * Mirrors the current user's launcher activities into the repository as App records and keeps that
 * copy current. A full load lists every activity and filters each one through the validation
 * checker. It then compares the result with the stored list, splits the differences into added,
 * changed and removed lists and writes all three in one transaction. When a package change
 * listener is given, the loader also acts as a LauncherApps callback: it applies per-package add,
 * remove and change events to the repository and passes the affected apps to the listener. Loads
 * and callbacks all run on one single-thread context, so they never interleave, and onCleared
 * unregisters the callback and closes that context.
 */
package com.samsung.android.appseparation.viewmodel.launcher.loader

import android.content.pm.ApplicationInfo
import android.content.pm.LauncherActivityInfo
import android.content.pm.LauncherApps
import android.os.UserHandle

import com.samsung.android.appseparation.common.debug.DebugManager
import com.samsung.android.appseparation.common.log.AppSeparationLog
import com.samsung.android.appseparation.common.util.ActivityIconUtil
import com.samsung.android.appseparation.common.util.DummyAppUtil
import com.samsung.android.appseparation.common.wrapper.UserHandleWrapper
import com.samsung.android.appseparation.model.data.App
import com.samsung.android.appseparation.model.repository.Repository

import kotlinx.coroutines.newSingleThreadContext
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * ApplicationLoader loads apps from the LauncherApps service which are shown in standard Android launcher.
 * It synchronizes them with the apps that are stored in the repository.
 * When a package change listener is given, it also registers a LauncherApps callback for package changes.
 */
class ApplicationLoader(
    private val repository: Repository,
    private val launcherApps: LauncherApps,
    private val appValidationChecker: IAppValidationChecker,
    private val density: Int,
    private val packageChangeListener: PackageChangeListener? = null,
    val iconSize: IntArray
) :
    LauncherApps.Callback(), IApplicationLoader {

    private val TAG = javaClass.simpleName
    /**
     * User id of this process, read once. Callbacks for any other user are ignored, and every App
     * built here carries this id.
     */
    private val myUserId = UserHandleWrapper.semGetMyUserId()
    /**
     * Single-thread dispatcher shared by loadApplication and the three handled package callbacks.
     * Each of them blocks on withContext here, so a full load and a package event cannot read and
     * write the repository at the same time.
     */
    private val applicationLoaderContext = newSingleThreadContext("CounterContext")

    private val activityIconUtil by lazy {
        ActivityIconUtil()
    }

    init {
        // The callback is registered only when a listener exists. onCleared makes the same check,
        // so it never unregisters a callback that was not registered.
        packageChangeListener?.let { launcherApps.registerCallback(this) }
    }

    override fun onCleared() {
        packageChangeListener?.let { launcherApps.unregisterCallback(this) }
        // Closing the dispatcher ends its thread, so this must be the last call on the loader;
        // later loads or callbacks cannot be dispatched to it.
        applicationLoaderContext.close()
    }

    /**
     * Blocks the calling thread through runBlocking until the diff has been written and the result
     * has been built.
     */
    override fun loadApplication(dummyAppUtil: DummyAppUtil?): ApplicationLoadResult = runBlocking {
        withContext(applicationLoaderContext) {
            AppSeparationLog.i("$TAG[$myUserId]::loadAppList()")

            val updatedAppList = mutableListOf<App>()
            // A null package asks LauncherApps for the activities of every package of this user.
            val apps = launcherApps.getActivityList(null, UserHandleWrapper.semOf(UserHandleWrapper.semGetMyUserId()))
            apps.forEach { launcherActivityInfo ->
                if (appValidationChecker.isValid(launcherActivityInfo)) {
                    // The position 0 given here is overwritten by addAppList or changeAppList
                    // before the app is written anywhere.
                    val app = getAppByLauncherActivityInfo(launcherActivityInfo, 0, density)
                    // Skips an activity equal to one already collected, where equality is whatever
                    // App equality defines.
                    if (!updatedAppList.contains(app)) {
                        updatedAppList.add(app)
                    }
                }
            }

            dummyAppUtil?.let {
                // Dummy apps are appended without the duplicate check and take part in the diff
                // like launcher apps.
                updatedAppList.addAll(dummyAppUtil.getDummyApps(myUserId))
            }

            val currentAppList = repository.getAppList()
            // Stored apps that have no equal in the fresh list count as removed.
            val removedAppList = currentAppList - updatedAppList
            // New apps are numbered after the surviving ones. For example, with 10 stored apps of
            // which 2 are removed, the first added app gets position 8 and the next one gets 9.
            val addedAppList = addAppList(currentAppList, updatedAppList, currentAppList.size - removedAppList.size)
            // Runs after addAppList, and the two touch disjoint apps: one handles only apps absent
            // from the stored list, the other only apps present in it.
            val changedAppList = changeAppList(currentAppList, updatedAppList)

            val programDataLoadResult = ApplicationLoadResult(addedAppList, changedAppList, removedAppList)

            // Skips the repository write when nothing differs.
            if ((addedAppList + changedAppList + removedAppList).isNotEmpty()) {
                repository.insertUpdateDeleteAppListTransaction(addedAppList, changedAppList, removedAppList)
            }

            if (DebugManager.loggingApplicationLoader) {
                AppSeparationLog.d("$TAG::loadApplication() - $programDataLoadResult")
            }

            return@withContext programDataLoadResult
        }
    }

    private fun getAppByLauncherActivityInfo(launcherActivityInfo: LauncherActivityInfo, position: Int, density: Int): App {
        // The id is the hash of the package name and activity name joined with no separator,
        // widened to Long. For example, package com.a with activity com.a.Main hashes the string
        // com.acom.a.Main.
        val componentNameString = launcherActivityInfo.componentName.packageName + launcherActivityInfo.name
        val id = componentNameString.hashCode().toLong()
        val packageName = launcherActivityInfo.componentName.packageName
        val className = launcherActivityInfo.name
        val label = launcherActivityInfo.label.toString()

        val icon = activityIconUtil.getIcon(launcherActivityInfo, density, iconSize)
        // Parses as (flags and FLAG_SYSTEM) != 0, because infix calls bind tighter than !=.
        val isSystemApp = launcherActivityInfo.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM != 0

        return App(id, packageName, className, label, icon, position, isSystemApp, userId = myUserId)
    }

    private fun addAppList(oldAppList: List<App>, newAppList: List<App>, position: Int): List<App> {
        if (DebugManager.loggingApplicationLoader) {
            AppSeparationLog.d("$TAG::addAppList() - oldAppList[${oldAppList.joinToString("\n", "\n", "\n")}], newAppList[${newAppList.joinToString("\n", "\n", "\n")}], position[$position]")
        } else {
            AppSeparationLog.d("$TAG::addAppList()")
        }

        val addedAppList = mutableListOf<App>()
        // The position grows by one only for each app actually added, so skipped apps leave no
        // gaps.
        var addingPosition = position

        newAppList.forEach { app ->
            if (!oldAppList.contains(app) && !addedAppList.contains(app)) {
                // This mutates the App object held in newAppList, so the caller's list sees the
                // new position too.
                app.position = addingPosition
                addedAppList.add(app)
                addingPosition += 1
            }
        }

        return addedAppList
    }

    private fun changeAppList(oldAppList: List<App>, newAppList: List<App>): List<App> {
        val changedProgramList = mutableListOf<App>()

        newAppList.forEach { app ->
            val prevPosition = oldAppList.indexOf(app)
            if (prevPosition != -1) {
                val oldProgramData = oldAppList[prevPosition]
                // Position and badge count are copied from the stored copy before the comparison,
                // so these two fields cannot by themselves make isSame report a change.
                app.position = oldProgramData.position
                app.badgeCount = oldProgramData.badgeCount

                if (!oldProgramData.isSame(app)) {
                    changedProgramList.add(app)
                }
            }
        }

        return changedProgramList
    }

    // LauncherApps.Callback methods
    override fun onPackageRemoved(packageName: String, userHandle: UserHandle) {
        runBlocking {
            withContext(applicationLoaderContext) {
                val userId = UserHandleWrapper.getUserId(userHandle)
                AppSeparationLog.i("$TAG[$myUserId]::onPackageRemoved($packageName, $userId)")

                // getUserId can return null; events for null or for another user are ignored.
                if (userId != null && userId == myUserId) {
                    val currentAppList = repository.getAppList()
                    // Intersecting with the stored list returns each matched app only once.
                    val removedAppList = getRemovedAppList(currentAppList, packageName, userId)
                        .intersect(currentAppList)
                        .toList()

                    if (DebugManager.loggingApplicationLoader) {
                        AppSeparationLog.d("$TAG::onPackageRemoved() - removedAppList[${removedAppList.joinToString("\n", "\n", "\n")}]")
                    }

                    repository.deleteAppList(removedAppList)
                    packageChangeListener?.onPackageRemoved(removedAppList)
                }
            }
        }
    }

    override fun onPackageAdded(packageName: String, userHandle: UserHandle) {
        runBlocking {
            withContext(applicationLoaderContext) {
                val userId = UserHandleWrapper.getUserId(userHandle)
                AppSeparationLog.i("$TAG[$myUserId]::onPackageAdded($packageName, userId[$userId])")

                if (userId != null && userId == myUserId) {
                    val currentAppList = repository.getAppList()
                    // Positions start at the current list size. Apps already stored are
                    // subtracted, so an activity that is reported again is not inserted a second
                    // time.
                    val addedAppList =
                        getAppListFromLauncherApps(
                            currentAppList.size,
                            packageName,
                            userHandle,
                            density
                        ) - currentAppList

                    if (DebugManager.loggingApplicationLoader) {
                        AppSeparationLog.d("$TAG::onPackageAdded() - addedAppList[${addedAppList.joinToString("\n", "\n", "\n")}]")
                    }

                    repository.insertAppList(addedAppList)
                    packageChangeListener?.onPackageAdded(addedAppList)
                }
            }
        }
    }

    override fun onPackageChanged(packageName: String, userHandle: UserHandle) {
        runBlocking {
            withContext(applicationLoaderContext) {
                val userId = UserHandleWrapper.getUserId(userHandle)
                AppSeparationLog.i("$TAG[$myUserId]::onPackageChanged($packageName, userId[$userId])")

                if (userId != null && userId == myUserId) {
                    val currentAppList = repository.getAppList()

                    // Events for this app's own package, or for a package with nothing stored, end
                    // here without touching the repository.
                    if (!isValidPackage(packageName, currentAppList)) {
                        if (DebugManager.loggingApplicationLoader) {
                            AppSeparationLog.i("$TAG[$myUserId]::onPackageChanged() - invalid packageName[$packageName], userId[$userId])")
                        }
                        return@withContext
                    }

                    val newAppList =
                        getAppListFromLauncherApps(currentAppList.size, packageName, userHandle, density)
                    // The intersection keeps only activities that are already stored. A newly
                    // appearing activity of the package is not inserted here, and one that
                    // vanished is not deleted.
                    val changedAppList = getChangedAppList(currentAppList, newAppList).intersect(currentAppList).toList()

                    if (DebugManager.loggingApplicationLoader) {
                        AppSeparationLog.d("$TAG::onPackageChanged() - changedAppList[${changedAppList.joinToString("\n", "\n", "\n")}]")
                    }

                    repository.updateAppList(changedAppList)
                    packageChangeListener?.onPackageChanged(changedAppList)
                }
            }
        }
    }

    /**
     * Availability events are ignored; the repository changes only through loadApplication and the
     * add, remove and change callbacks.
     */
    override fun onPackagesAvailable(packageNames: Array<String>, user: UserHandle, replacing: Boolean) {
    }

    override fun onPackagesUnavailable(packageNames: Array<String>, user: UserHandle, replacing: Boolean) {
    }

    private fun isValidPackage(packageName: String, currentAppList: List<App>): Boolean {
        if (packageName == "com.samsung.android.appseparation") {
            return false
        }
        return currentAppList.any { it.packageName == packageName }
    }

    private fun getChangedAppList(currentAppList: List<App>, addedAppList: List<App>): List<App> {
        val appList = mutableListOf<App>()

        addedAppList.forEach { app ->
            val prevPosition = currentAppList.indexOf(app)
            if (prevPosition != -1) {
                val oldProgramData = currentAppList[prevPosition]
                app.position = oldProgramData.position
                app.badgeCount = oldProgramData.badgeCount
            }

            appList.add(app)
        }

        return appList
    }

    private fun getAppListFromLauncherApps(
        currentAppListSize: Int,
        packageName: String?,
        userHandle: UserHandle?,
        density: Int
    ): List<App> {
        if (DebugManager.loggingApplicationLoader) {
            AppSeparationLog.d("$TAG[$myUserId]::getAppListFromLauncherApps() - packageName[$packageName], UserHandle[$userHandle]")
        }

        var position = currentAppListSize
        val appList = mutableListOf<App>()

        // The local name shadows the field only after this line, so the right-hand side still
        // calls the field.
        val launcherApps = launcherApps.getActivityList(packageName, userHandle)
        launcherApps.forEach { iconInfo ->
            if (appValidationChecker.isValid(iconInfo)) {
                val app = getAppByLauncherActivityInfo(iconInfo, position, density)
                if (!appList.contains(app)) {
                    appList.add(app)
                    // The position advances only for kept apps, so numbering stays consecutive
                    // from currentAppListSize.
                    position += 1
                }
            }
        }

        return appList
    }

    private fun getRemovedAppList(
        appList: List<App>,
        packageName: String,
        userId: Int
    ): List<App> {
        val removedList = mutableListOf<App>()

        appList.forEach { app ->
            if (app.packageName == packageName && app.userId == userId) {
                removedList.add(app)
            }
        }

        return removedList
    }
}

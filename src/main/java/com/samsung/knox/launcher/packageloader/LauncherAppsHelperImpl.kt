/*
 * Receives LauncherApps package events, logs each one to the "launcherHistory" log, and forwards
 * it to a LauncherAppsCallbackHelper inside coroutines started on the given scope. Add, change and
 * availability events first load the package's items through a LoadPackageHelper built with the
 * "Profile" PackageFilter, then pass the name and item list on. Removal and unavailability events
 * pass only the name. Suspend and unsuspend events are forwarded only when their user matches this
 * process's user id. Events that name this app's own package are logged as warnings and dropped.
 * registerCallback and unregisterCallback hand this object to the LauncherAppsWrapper.
 */
package com.samsung.knox.launcher.packageloader

import android.content.Context
import android.content.pm.LauncherApps
import android.os.UserHandle
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.model.Item
import com.samsung.knox.common.wrapper.android.UserHandleWrapper
import com.samsung.knox.launcher.wrapper.LauncherAppsWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.StringQualifier
import com.samsung.android.framework.semGetIdentifier
import com.samsung.android.framework.semGetMyUserId

/**
 * Most callbacks launch their work on viewModelScope, so they return without waiting for loading
 * or forwarding.
 */
class LauncherAppsHelperImpl (
    private val viewModelScope: CoroutineScope
) : LauncherApps.Callback(), KoinComponent, LauncherAppsHelper {

    private val history: History by lazy {
        get(StringQualifier("launcherHistory"))
    }
    private val launcherApps: LauncherAppsWrapper by lazy { get() }
    private val launcherAppsCallback: LauncherAppsCallbackHelper by lazy { get ()}
    /**
     * Resolved once, on first use, with the "Profile" filter as its parameter; later events reuse
     * the same instance.
     */
    private val loadPackageHelper: LoadPackageHelper by lazy {
        get {
            parametersOf(
                get<PackageFilter>(qualifier = StringQualifier("Profile"))
            )
        }
    }
    private val packageName: String by lazy {
        get<Context>().packageName
    }
    /**
     * Used to filter suspend events and as the user for every package load, whatever user an add
     * or change event carries.
     */
    private val myUserId: Int by lazy {
        get<UserHandleWrapper>().semGetMyUserId()
    }

    private val tag = this::class.java.simpleName

    override fun onPackageAdded(packageName: String, user: UserHandle?) {
        viewModelScope.launch {
            history.i(tag, "onPackageAdded($packageName)")
            getFilteredAppListAndRun(packageName, launcherAppsCallback::onPackageAdded)
        }
    }

    override fun onPackageChanged(packageName: String, user: UserHandle?) {
        viewModelScope.launch {
            history.i(tag, "onPackageChanged($packageName)")
            getFilteredAppListAndRun(packageName, launcherAppsCallback::onPackageChanged)
        }
    }

    override fun onPackageRemoved(packageName: String, user: UserHandle?) {
        // Events about this launcher's own package are ignored
        if (isMyPackage(packageName)) {
            history.w(tag, "onPackageRemoved() - This package is mine!!")
        } else {
            viewModelScope.launch {
                history.i(tag, "onPackageRemoved($packageName)")
                // The name was already checked here, but the private overload also checks it,
                // because the batch path in onPackagesUnavailable calls that overload directly.
                onPackageRemoved(packageName, launcherAppsCallback::onPackageRemoved)
            }
        }
    }

    private suspend fun onPackageRemoved(packageName: String, run: (suspend (String) -> Unit) ) {
        if (isMyPackage(packageName)) {
            history.w(tag, "onPackageRemoved() - This package is mine!!")
        } else {
            run(packageName)
        }
    }

    override fun onPackagesAvailable(packageNames: Array<String>, user: UserHandle?, replacing: Boolean) {
        viewModelScope.launch {
            history.i(tag, "onPackagesAvailable=${packageNames.contentToString()}")
            // Names are loaded and forwarded one after another in a single coroutine, so a slow
            // load delays the names after it. An own-package entry is skipped on its own.
            packageNames.forEach { packageName ->
                getFilteredAppListAndRun(packageName, launcherAppsCallback::onPackageAdded)
            }
        }
    }

    override fun onPackagesUnavailable(packageNames: Array<String>, user: UserHandle?, replacing: Boolean) {
        viewModelScope.launch {
            history.i(tag, "onPackagesUnavailable(${packageNames.contentToString()})")
            packageNames.forEach { packageName ->
                onPackageRemoved(packageName, launcherAppsCallback::onPackageRemoved)
            }
        }
    }

    override fun onPackagesSuspended(packageNames: Array<String>, user: UserHandle) {
        // An event for another user, such as id 10 while myUserId is 0, is dropped without being
        // logged.
        if (user.semGetIdentifier() == myUserId) {
            viewModelScope.launch {
                val names = packageNames.toList()
                history.i(tag, "onPackagesSuspended($names)")
                // true marks the packages as suspended; onPackagesUnsuspended sends the same list
                // with false.
                launcherAppsCallback.onPackagesSuspendedChange(names, true)
            }
        }
    }

    override fun onPackagesUnsuspended(packageNames: Array<String>, user: UserHandle) {
        if (user.semGetIdentifier() == myUserId) {
            viewModelScope.launch {
                val names = packageNames.toList()
                history.i(tag, "onPackagesUnsuspended($names)")
                launcherAppsCallback.onPackagesSuspendedChange(names, false)
            }
        }
    }

    override fun registerCallback() {
        history.i(tag, "registerCallback()")
        launcherApps.registerCallback(this)
    }

    override fun unregisterCallback() {
        history.i(tag, "unregisterCallback()")
        launcherApps.unregisterCallback(this)
    }

    /**
     * An exact string match against the Context package name.
     */
    private fun isMyPackage(packageName:String):Boolean = (this.packageName == packageName)

    private suspend fun getFilteredAppList(packageName: String): List<Item> {
        // toList suspends until the returned flow completes and gathers every item it emits.
        return loadPackageHelper.loadPackages(packageName, myUserId).toList()
    }

    private suspend fun getFilteredAppListAndRun(
        packageName: String,
        run: (suspend (String, List<Item>) -> Unit)
    ) {
        if (isMyPackage(packageName)) {
            history.w(tag, "getFilteredAppListAndRun() - This package is mine!!")
        } else {
            // run is still called when the list is empty, so the callback helper sees packages
            // that yield no items.
            getFilteredAppList(packageName).also { list ->
                run(packageName, list)
            }
        }
    }
}

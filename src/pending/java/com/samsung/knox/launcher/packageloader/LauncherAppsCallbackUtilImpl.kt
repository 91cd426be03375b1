/*
 * Adapts launcher app services for the profile: callback registration is forwarded to
 * LauncherAppsHelper, install checks go to PackageManagerHelper, and filtered app lists come from
 * LoadPackageHelper built with the Profile package filter. Collaborators come from the global Koin
 * context, and the user id is read once, on first use.
 */
package com.samsung.knox.launcher.packageloader

import android.content.pm.LauncherApps
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.model.Item
import com.samsung.knox.common.util.PackageManagerHelper
import com.samsung.knox.common.wrapper.android.UserHandleWrapper
import kotlinx.coroutines.flow.toCollection
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import com.samsung.android.framework.semGetMyUserId

class LauncherAppsCallbackUtilImpl : KoinComponent, LauncherAppsCallbackUtil {

    private val tag = LauncherAppsCallbackUtilImpl::class.java.simpleName

    /**
     * Resolved on the first getFilteredAppList call and cached afterwards.
     */
    private val userId by lazy { get<UserHandleWrapper>().semGetMyUserId() }

    private val history: History by inject(named("launcherHistory"))

    private val packageFilter: PackageFilter by inject(named("Profile"))

    private val launcherAppsHelper: LauncherAppsHelper by inject()

    private val packageManagerHelper: PackageManagerHelper by inject()

    /**
     * Receives the Profile filter as its construction parameter.
     */
    private val loadPackageHelper: LoadPackageHelper by inject { parametersOf(packageFilter) }

    override fun getKoin(): Koin = GlobalContext.get()

    /**
     * Unlike getFilteredAppList, this ignores the current user id and asks about user 0.
     */
    override fun isPackageInstalledToOwner(packageName: String): Boolean {
        // always check for the installation state as a owner user;
        return packageManagerHelper.isPackageInstalledAsUser(packageName, 0)
    }

    override suspend fun getFilteredAppList(packageName: String): List<Item> {
        // Suspends until the flow completes, then returns every emitted item in order; an empty
        // flow gives an empty list.
        return loadPackageHelper.loadPackages(packageName, userId).toCollection(ArrayList())
    }

    override fun registerCallback(callback: LauncherApps.Callback) {
        history.i(tag, "registerCallback()")
        this.launcherAppsHelper.registerCallback(callback)
    }

    override fun unregisterCallback(callback: LauncherApps.Callback) {
        history.i(tag, "unregisterCallback()")
        this.launcherAppsHelper.unregisterCallback(callback)
    }
}

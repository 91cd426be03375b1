/*
 * Decides whether a notification should count towards badges: it must belong to this profile's
 * user and come from a package in the profile app list. The package set starts empty, so every
 * check returns false until updatePackageList has launched its collector and the flow has emitted.
 * Each emission replaces the whole set. Dependencies come lazily from the default Koin context.
 */
package com.samsung.knox.launcher.badgecount.helper

import android.service.notification.StatusBarNotification
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.util.device.ProfileIdHelper
import com.samsung.knox.launcher.util.RepositoryUtil
import kotlin.LazyThreadSafetyMode.SYNCHRONIZED
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.qualifier.named
import org.koin.mp.KoinPlatformTools
import com.samsung.android.framework.semGetIdentifier

internal class BadgeFilterImpl : KoinComponent, BadgeFilter {
    private val tag = BadgeFilterImpl::class.java.simpleName

    private val history: History by lazy(SYNCHRONIZED) { getKoin().get<History>(qualifier = named("launcherHistory")) }
    private val repositoryUtil: RepositoryUtil by lazy(SYNCHRONIZED) { getKoin().get<RepositoryUtil>() }

    /**
     * Looked up once, on the first isValid call, and cached after that.
     */
    private val profileId by lazy { getKoin().get<ProfileIdHelper>().getProfileId() }
    /**
     * Replaced as a whole from the collecting coroutine while isValid reads it.
     */
    private var packageNameList: Set<String> = emptySet()

    override fun getKoin(): Koin = KoinPlatformTools.defaultContext().get()

    private fun isInstalledPackage(packageName: String): Boolean {
        return packageNameList.contains(packageName)
    }

    override fun isValid(statusBarNotification: StatusBarNotification): Boolean {
        // A notification from another user is rejected before the package lookup.
        if (profileId != statusBarNotification.user.semGetIdentifier()) {
            history.d(tag, "isValid() - is not notification in AppSeparation! ")
            return false
        }

        val packageName: String = statusBarNotification.packageName
        val isInstalled = isInstalledPackage(packageName)
        history.d(tag, "isValid() - return [$isInstalled], packageName[${statusBarNotification.packageName}]")

        return isInstalled
    }

    override fun updatePackageList(coroutineScope: CoroutineScope) {
        coroutineScope.launch {
            // collect keeps running for each new emission until the launched job is cancelled with
            // its scope.
            repositoryUtil.getProfileAppListFlow(false).collect { items ->
                packageNameList = items.map { it.packageName }.toSet()
            }
        }
    }
}

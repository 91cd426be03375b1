/*
 * Builds the exclusion set for the running user from three sources (launcher packages that are
 * system apps, the platform's disallowed apps for managed profile provisioning, and the
 * nonrequired_apps resource), then removes the allow list and this app.
 */
package com.samsung.android.appseparation.provisioning.viewmodel.task

import android.app.admin.DevicePolicyManager
import android.content.Context
import com.samsung.android.appseparation.provisioning.R
import com.samsung.knox.common.constant.PackageNames
import com.samsung.knox.common.reflection.android.DevicePolicyManagerWrapper
import com.samsung.knox.common.util.PackageManagerHelper
import com.samsung.knox.common.wrapper.android.UserHandleWrapper
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The profile keeps only the system apps it needs: launcher system apps, the platform's disallowed
 * system apps and the non-required list are removed unless allow listed.
 */
class NonRequiredAppsLogicImpl : KoinComponent, NonRequiredAppsLogic {
    private val context: Context by inject()
    private val userHandleWrapper: UserHandleWrapper by inject()
    private val packageManagerHelper: PackageManagerHelper by inject()
    private val resolveInfoUtil: ResolveInfoUtil by inject()
    private val devicePolicyManagerWrapper: DevicePolicyManagerWrapper by inject()

    override fun getSystemAppsToRemove(allowListedPackages: List<String>): Set<String> {
        val userId = userHandleWrapper.semGetMyUserId()
        val systemApps = packageManagerHelper.getCurrentSystemApps(userId)
        // A launcher package that is not a system app is left out of the set.
        val appsToRemove = resolveInfoUtil.getLauncherPackages(userId).filter { it in systemApps }.toMutableSet()
        appsToRemove += devicePolicyManagerWrapper.getDisallowedSystemApps(
            PackageNames.appSeparationAdminComponentName,
            userId,
            DevicePolicyManager.ACTION_PROVISION_MANAGED_PROFILE
        )
        appsToRemove += context.resources.getStringArray(R.array.nonrequired_apps)
        // Removals run after all additions, so the allow list wins; for example, a package in both
        // nonrequired_apps and the allow list stays in the profile.
        appsToRemove -= allowListedPackages.toSet()
        // This app is never excluded, even if one of the sources lists it.
        appsToRemove -= context.packageName
        return appsToRemove
    }
}

/*
 * Checks a provisioning intent before a separated apps profile is set up, and returns the first
 * failing check as an InitiateProvisioningResult. initiateProvisioning runs three checks in order:
 * the intent action, whether a separated apps profile already exists, and the package list in the
 * extras. Finding an existing profile removes it as a side effect. A valid package list is
 * appended to allowListedPackages, which callers read after a NO_ERROR result. History,
 * UserManagerWrapper and UserManagerUtil are injected through Koin.
 */
package com.samsung.android.appseparation.provisioning.viewmodel.preprovisioning

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import android.content.Intent
import android.os.Bundle
import android.os.UserHandle
import com.samsung.android.appseparation.provisioning.constant.InitiateProvisioningResult
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.reflection.android.pm.UserManagerWrapper
import com.samsung.knox.common.util.device.UserManagerUtil

class PreProvisioningImpl : KoinComponent, PreProvisioning {
    private val tag = this::class.java.simpleName

    /**
     * Only hasAllowedPackageList fills this list, and nothing clears it, so each call that passes
     * the package check appends its list to what earlier calls added.
     */
    override val allowListedPackages: MutableList<String> = mutableListOf()

    private val history: History by inject(named("provisioningHistory"))

    private val userManagerWrapper: UserManagerWrapper by inject()

    private val userManagerUtil: UserManagerUtil by inject()

    // USER_NULL is the user id reported when no separated apps profile exists
    private fun isExistAppSeparation(appSeparationId: Int): Boolean {
        return appSeparationId != UserHandle.USER_NULL
    }

    /**
     * When a profile exists, this removes it and still returns true, so a caller that gets
     * ERROR_ALREADY_CREATED has already had that profile removed. When the id is USER_NULL it
     * returns false and removes nothing.
     */
    private fun isExistAppSeparation(): Boolean {
        val appSeparationId = getSeparatedAppsProfileUserId()
        if (!isExistAppSeparation(appSeparationId)) {
            return false
        }

        removeSeparatedAppsProfile(appSeparationId)
        return true
    }

    private fun getSeparatedAppsProfileUserId(): Int {
        return userManagerUtil.getSeparatedAppsProfileUserId()
    }

    private fun hasAllowedPackageList(intent: Intent): Boolean {
        val bundle: Bundle? = intent.extras
        if (bundle == null) {
            history.e(tag, "hasAllowedPackageList() - intent don't has extras")
            return false
        }

        // A missing, null or empty package list each ends as false, and each case logs a different
        // message.
        val packageList = bundle.getStringArrayList("packageNames")
        if (packageList == null) {
            history.e(tag, "hasAllowedPackageList() - intent don't has EXTRA_ALLOW_LISTED_PACKAGES")
            return false
        }

        if (packageList.isEmpty()) {
            history.e(tag, "hasAllowedPackageList() - allow package list is empty ")
            return false
        }

        allowListedPackages.addAll(packageList)
        history.i(tag, "hasAllowedPackageList() - allowListedPackages$packageList")

        return true
    }

    private fun isAppSeparationProvisioning(action: String?): Boolean {
        return action == "com.samsung.android.knox.action.PROVISION_KNOX_PROFILE"
    }

    private fun removeSeparatedAppsProfile(userId: Int){
        val result = userManagerWrapper.removeUserEvenWhenDisallowed(userId)
        history.e(tag, "removeSeparatedAppsProfile() - userId[$userId], result[$result]")
    }

    override fun initiateProvisioning(intent: Intent): InitiateProvisioningResult {
        if (!isAppSeparationProvisioning(intent.action)) {
            return InitiateProvisioningResult.ERROR_INVALID_ACTION
        }

        if (isExistAppSeparation()) {
            return InitiateProvisioningResult.ERROR_ALREADY_CREATED
        }

        if (!hasAllowedPackageList(intent)) {
            return InitiateProvisioningResult.ERROR_INVALID_PARAMETERS
        }

        return InitiateProvisioningResult.NO_ERROR
    }
}

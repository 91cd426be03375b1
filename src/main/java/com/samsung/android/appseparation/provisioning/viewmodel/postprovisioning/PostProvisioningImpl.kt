/*
 * Finishes the separated apps profile once: it gives the profile the default profile name, enables
 * it for the app's admin component through DevicePolicyManagerWrapper, and stores a done flag so
 * later calls do nothing. The flag is checked before the profile, so a finished run returns false
 * even if the profile is gone.
 */
package com.samsung.android.appseparation.provisioning.viewmodel.postprovisioning

import android.content.Context
import android.os.UserHandle
import com.samsung.android.appseparation.provisioning.R
import com.samsung.knox.common.constant.PackageNames
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.preference.Preference
import com.samsung.knox.common.reflection.android.DevicePolicyManagerWrapper
import com.samsung.knox.common.util.device.UserManagerUtil
import com.samsung.knox.common.wrapper.android.UserHandleWrapper
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

/**
 * Names and enables the profile once, then records that it is done.
 */
class PostProvisioningImpl : KoinComponent, PostProvisioning {
    private val tag = "PostProvisioningImpl"
    private val history: History by inject(named("provisioningHistory"))
    private val context: Context by inject()
    private val preference: Preference by inject(named("PostProvisioningPreference"))
    private val devicePolicyManagerWrapper: DevicePolicyManagerWrapper by inject()
    private val userHandleWrapper: UserHandleWrapper by inject()
    private val userManagerUtil: UserManagerUtil by inject()

    override fun completeProvisioning(): Boolean {
        // The first successful call returns true; every later call finds the flag and returns
        // false without touching the policy manager.
        if (preference.getBoolean("post_provisioning_done", false)) {
            history.i(tag, "completeProvisioning() - isDone is true!")
            return false
        }
        if (userManagerUtil.getSeparatedAppsProfileUserId() == UserHandle.USER_NULL) {
            history.e(tag, "completeProvisioning() - profileId is USER_NULL")
            return false
        }
        // Uses the same default_profile_name resource that CreateManagedProfileTask gives the
        // profile at creation.
        devicePolicyManagerWrapper.setProfileName(
            PackageNames.appSeparationAdminComponentName,
            context.getString(R.string.default_profile_name)
        )
        devicePolicyManagerWrapper.setProfileEnabled(PackageNames.appSeparationAdminComponentName)
        // Set only after both policy calls return, so a call that throws leaves the next attempt
        // free to retry.
        preference.setBoolean("post_provisioning_done", true)
        // semGetMyUserId logs the user this code runs as.
        history.i(tag, "completeProvisioning() - userId[${userHandleWrapper.semGetMyUserId()}]")
        return true
    }
}

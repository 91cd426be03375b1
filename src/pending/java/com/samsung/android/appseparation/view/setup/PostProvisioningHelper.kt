/*
 * Finishes setup of the separated-apps profile at most once. It checks a persisted done flag,
 * looks up the profile's user id, then names and enables the profile through a device policy
 * wrapper. It then stores the flag, so later calls return false without repeating the work. A true
 * result means this call did the setup, and false covers both "already done" and "no profile".
 */
package com.samsung.android.appseparation.view.setup

import android.content.Context
import com.samsung.android.appseparation.R
import com.samsung.android.appseparation.common.constant.PackageConst
import com.samsung.android.appseparation.common.log.ProvisioningHistory
import com.samsung.android.appseparation.common.preferences.PostProvisioningPreference
import com.samsung.android.appseparation.common.wrapper.IUserManager
import com.samsung.android.appseparation.common.wrapper.UserHandleWrapper
import com.samsung.android.appseparation.common.wrapper.WrapperFactory

class PostProvisioningHelper(private val context: Context) {
    private val tag = this.javaClass.simpleName
    /**
     * Built on first use, so a call that returns early on the done flag never creates the user
     * manager.
     */
    private val userManager: IUserManager by lazy { WrapperFactory.createUserManager(context) }

    fun completeProvisioning(): Boolean {
        // False here means the work was done before, not that it failed; the caller sees the same
        // false as when the profile is missing.
        if (PostProvisioningPreference.getInstance().isDone) {
            ProvisioningHistory.i("$tag::completeProvisioning() - isDone is true!")
            return false
        }

        val profileId = userManager.getSeparatedAppsProfileUserId()
        // -10000 is UserHandle.USER_NULL
        if (profileId == -10000) {
            ProvisioningHistory.e("$tag::completeProvisioning() - profileId is USER_NULL")
            return false
        }

        // The profile is named and then enabled, both with the same admin component.
        val devicePolicyManager = WrapperFactory.createDevicePolicyManagerWrapper(context)
        devicePolicyManager.apply {
            setProfileName(PackageConst.APP_SEPARATION_ADMIN_COMPONENT_NAME, context.getString(R.string.separated_apps))
            setProfileEnabled(PackageConst.APP_SEPARATION_ADMIN_COMPONENT_NAME)
        }
        // Set only after both policy calls have returned; if either throws, the flag stays unset
        // and the next call tries again.
        PostProvisioningPreference.getInstance().isDone = true

        // Logs the id from UserHandleWrapper.semGetMyUserId(), not the profileId looked up above.
        ProvisioningHistory.i("$tag::completeProvisioning() - userId[${UserHandleWrapper.semGetMyUserId()}]")
        return true
    }
}

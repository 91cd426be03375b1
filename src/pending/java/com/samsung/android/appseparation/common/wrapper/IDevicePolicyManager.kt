/*
 * Declares the device policy operations that DevicePolicyManagerWrapper implements for profile
 * provisioning. Users are passed as Int ids, except in finalizeWorkProfileProvisioning, which
 * takes a UserHandle. getProfileOwnerNameAsUser and setProfileOwner are marked with @Throws for
 * IllegalArgumentException, so Java callers see it in their signatures.
 */
package com.samsung.android.appseparation.common.wrapper

import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.os.UserHandle

interface IDevicePolicyManager {

    fun setProfileName(admin: ComponentName, profileName: String)

    fun setProfileEnabled(admin: ComponentName)

    fun setActiveAdmin(adminComponentName: ComponentName, refreshing: Boolean, userHandle: Int)

    fun getProfileOwnerAsUser(user: Int): ComponentName?

    @Throws(IllegalArgumentException::class)
    fun getProfileOwnerNameAsUser(userId: Int): String?

    @Throws(IllegalArgumentException::class)
    fun setProfileOwner(adminReceiver: ComponentName, userHandle: Int): Boolean

    fun getUserProvisioningState(): Int

    fun setUserProvisioningState(state: Int, userHandle: Int)

    fun getDefaultCrossProfilePackages(): Set<String>

    fun setProfileOwnerCanAccessDeviceIds(profileDpm: DevicePolicyManager, who: ComponentName)

    fun getDisallowedSystemApps(
        admin: ComponentName,
        userId: Int,
        provisioningAction: String
    ): Set<String>

    fun finalizeWorkProfileProvisioning(managedProfileUser: UserHandle)
}

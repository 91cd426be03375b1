/*
 * Declares the device policy operations for setting up a managed profile: assigning the active
 * admin and profile owner, reading and writing provisioning state, listing disallowed system apps,
 * and enabling, naming and finalizing the profile.
 */
package com.samsung.knox.common.wrapper.reflection

import android.content.ComponentName
import android.os.UserHandle
import com.samsung.knox.common.constant.UserProvisioningState

interface DevicePolicyManagerWrapper {

    fun finalizeWorkProfileProvisioning(managedProfileUser: UserHandle)

    fun getDisallowedSystemApps(admin: ComponentName, userId: Int, provisioningAction: String): Set<String>

    fun getProfileOwnerAsUser(userId: Int): ComponentName?

    fun getUserProvisioningState(): UserProvisioningState

    fun setActiveAdmin(adminComponentName: ComponentName, refreshing: Boolean, userId: Int)

    fun setProfileOwner(adminReceiver: ComponentName, userId: Int): Boolean

    fun setUserProvisioningState(state: UserProvisioningState, userId: Int)

    fun setProfileEnabled(admin: ComponentName)

    fun setProfileName(admin: ComponentName, profileName: String)

}

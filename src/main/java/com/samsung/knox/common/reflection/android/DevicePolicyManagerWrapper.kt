/*
 * Declares the device policy operations the app needs: profile ownership, provisioning state,
 * active admin and user restrictions. Callers depend on this contract rather than on the platform
 * manager. Integer parameters carry a numeric user id, while finalizeWorkProfileProvisioning takes
 * a UserHandle object.
 */
package com.samsung.knox.common.reflection.android

import android.content.ComponentName
import android.os.UserHandle

import com.samsung.knox.common.constant.UserProvisioningState

interface DevicePolicyManagerWrapper{
    fun setUserProvisioningState(state: UserProvisioningState, userHandle: Int)
    fun setProfileEnabled(admin: ComponentName)
    fun setProfileName(admin: ComponentName, profileName: String)
    fun setActiveAdmin(adminComponentName: ComponentName, refreshing: Boolean, userHandle: Int)
    fun finalizeWorkProfileProvisioning(managedProfileUser: UserHandle)
    fun getProfileOwnerAsUser(user: Int): ComponentName?
    fun clearUserRestriction(admin: ComponentName, key: String)
    fun getDisallowedSystemApps(admin: ComponentName, userId: Int, provisioningAction: String): Set<String>
    fun isUninstallBlocked(admin: ComponentName?, packageName: String): Boolean
    fun setProfileOwner(adminReceiver: ComponentName, userHandle: Int): Boolean
}

/*
 * Makes the app's admin component active in the profile user, then sets it as profile owner there;
 * only the profile owner result decides success, and false reports error code 3.
 */
package com.samsung.android.appseparation.provisioning.viewmodel.task

import com.samsung.knox.common.constant.PackageNames
import com.samsung.knox.common.reflection.android.DevicePolicyManagerWrapper
import org.koin.core.component.inject

/**
 * Makes this app's device admin receiver the active admin and profile owner of the profile.
 */
class SetDevicePolicyTask(callback: AbstractProvisioningTaskCallback) : AbstractProvisioningTask(callback) {
    private val devicePolicyManagerWrapper: DevicePolicyManagerWrapper by inject()

    override fun run(userId: Int) {
        val admin = PackageNames.appSeparationAdminComponentName
        // Activation runs first; the following profile owner call alone decides the outcome.
        devicePolicyManagerWrapper.setActiveAdmin(admin, true, userId)
        if (!devicePolicyManagerWrapper.setProfileOwner(admin, userId)) {
            error(ERROR_SET_PROFILE_OWNER)
            return
        }
        history.i(tag, "run() - profile owner set, userId[$userId]")
        success()
    }

    companion object {
        const val ERROR_SET_PROFILE_OWNER = 3
    }
}

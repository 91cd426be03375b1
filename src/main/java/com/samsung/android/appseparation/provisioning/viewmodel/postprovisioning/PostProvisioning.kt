package com.samsung.android.appseparation.provisioning.viewmodel.postprovisioning

/**
 * Last provisioning steps, run in the separated apps profile by its profile owner.
 */
interface PostProvisioning {
    /**
     * Returns true only on the call that does the work; false when already done or when there is
     * no profile.
     */
    fun completeProvisioning(): Boolean
}

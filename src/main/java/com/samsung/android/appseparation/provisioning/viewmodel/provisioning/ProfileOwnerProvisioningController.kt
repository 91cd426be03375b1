/*
 * Starts a sequence of profile owner provisioning tasks.
 */
package com.samsung.android.appseparation.provisioning.viewmodel.provisioning

interface ProfileOwnerProvisioningController {
    fun start()
}

/*
 * Receives provisioning error codes and notice that pre-finalization has completed.
 */
package com.samsung.android.appseparation.provisioning.viewmodel.provisioning

interface ProvisioningManagerCallback {
    public fun error(errorCode: Int)

    fun preFinalizationCompleted()
}

/*
 * Registers a listener, starts a new provisioning run with allow-listed packages and a controller
 * callback, clears resources, and notifies that pre-finalization has completed.
 */
package com.samsung.android.appseparation.provisioning.viewmodel.provisioning

interface ProvisioningManagerHelper {

    fun registerListener(callback: ProvisioningManagerCallback)

    fun startNewProvisioningLocked(
        allowListedPackages: List<String>,
        provisioningControllerCallback: ProvisioningControllerCallback,
    )

    fun clearResourcesLocked()

    fun notifyPreFinalizationCompleted()
}

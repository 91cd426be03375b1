/*
 * Registers a listener and may start provisioning for a list of allow-listed packages.
 */
package com.samsung.android.appseparation.provisioning.viewmodel.provisioning

interface ProvisioningManager {
    fun registerListener(callback: ProvisioningManagerCallback)

    fun maybeStartProvisioning(allowListedPackages: List<String>)
}

/*
 * Contract for validating a provisioning intent and exposing the package names it allow-lists.
 */
package com.samsung.android.appseparation.provisioning.viewmodel.preprovisioning

import android.content.Intent
import com.samsung.android.appseparation.provisioning.constant.InitiateProvisioningResult

interface PreProvisioning {

    val allowListedPackages: List<String>

    fun initiateProvisioning(intent: Intent): InitiateProvisioningResult

}

/*
 * Exposes a single call that broadcasts a provisioning failure notice.
 */
package com.samsung.android.appseparation.provisioning.util

interface KSPHelper {
    fun sendProvisioningError()
}

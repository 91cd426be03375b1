/*
 * Single-method interface whose implementations provide markUserProvisioningStateInitiallyDone,
 * which takes no arguments.
 */
package com.samsung.android.appseparation.provisioning.viewmodel.finalization

interface UserProvisioningStateHelper {
    fun markUserProvisioningStateInitiallyDone()
}

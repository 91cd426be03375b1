/*
 * Adds task-completion and cleanup-completion notices to ProvisioningManagerCallback's error and
 * pre-finalization events.
 */
package com.samsung.android.appseparation.provisioning.viewmodel.provisioning

interface ProvisioningControllerCallback : ProvisioningManagerCallback {
    fun provisioningTasksCompleted()
    fun cleanUpCompleted()
}

package com.samsung.android.appseparation.provisioning.constant

/**
 * List of available status of ProvisioningControllerState to show the AppSeparation
 * provisioning status.
 */
enum class ProvisioningControllerState{
    STATUS_NOT_STARTED,
    STATUS_RUNNING,
    STATUS_TASKS_COMPLETED,
    STATUS_ERROR,
    STATUS_CANCELLING,
    /**
     * Final state after cancellation or error work has been cleaned up.
     */
    STATUS_CLEANED_UP
}

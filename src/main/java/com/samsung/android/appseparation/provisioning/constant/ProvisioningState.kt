package com.samsung.android.appseparation.provisioning.constant

/**
 * List of available states of AppSeparation provisioning process.
 */
enum class ProvisioningState{
    STATE_PRE_PROVISIONING_INITIALIZING,
    STATE_PROVISIONING_INITIALIZING,
    STATE_PROVISIONING_STARTED,
    STATE_PROVISIONING_FINALIZED,
    STATE_PROVISIONING_CANCELED,
    /**
     * Terminal failure state of the provisioning process.
     */
    STATE_PROVISIONING_ERROR
}

package com.samsung.android.appseparation.provisioning.constant

/**
 * List of available results of AppSeparation initiate provisioning.
 */
enum class InitiateProvisioningResult {
    /**
     * Returned when initiating provisioning proceeds without an error.
     */
    NO_ERROR,
    ERROR_INVALID_ACTION,
    ERROR_INVALID_PARAMETERS,
    ERROR_ALREADY_CREATED,
}

/*
 * Names provisioning stages, from pre-initializing through started and finalized, plus the
 * canceled and error outcomes.
 */
package com.samsung.android.appseparation.common.constant

enum class ProvisioningState {
    STATE_PRE_PROVISIONING_INITIALIZING,
    STATE_PROVISIONING_INITIALIZING,
    STATE_PROVISIONING_STARTED,
    STATE_PROVISIONING_FINALIZED,
    STATE_PROVISIONING_CANCELED,
    STATE_PROVISIONING_ERROR
}

/*
 * Names the provisioning events: session start, cancellation, extras delivery, and action.
 */
package com.samsung.android.appseparation.common.constant

enum class ProvisioningEvent {
    PROVISIONING_SESSION_STARTED, PROVISIONING_CANCELLED, PROVISIONING_EXTRAS, PROVISIONING_ACTION
}

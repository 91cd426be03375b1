/*
 * Provisioning controller states: not started, running, tasks done, error, cancelling, cleaned up.
 */
package com.samsung.android.appseparation.common.constant

enum class ProvisioningControllerState {
    STATUS_NOT_STARTED, STATUS_RUNNING, STATUS_TASKS_COMPLETED, STATUS_ERROR, STATUS_CANCELLING, STATUS_CLEANED_UP
}

/*
 * Holds the app-separation provisioning mode value, intent extra keys for action, mode and allowed
 * packages, and a task message code.
 */
package com.samsung.android.appseparation.common.constant

object ProvisioningConst {
    const val PROVISIONING_MODE_APP_SEPARATION_PROFILE = 4

    const val EXTRA_PROVISIONING_ACTION = "provisioning_action"
    const val EXTRA_PROVISIONING_MODE = "provisioning_mode"
    const val EXTRA_PROVISIONING_ALLOW_PACKAGES = "provisioning_allow_packages"

    const val MSG_RUN_TASK = 1


}

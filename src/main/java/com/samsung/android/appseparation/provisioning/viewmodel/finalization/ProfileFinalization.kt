/*
 * Contract for finalization run in the primary profile, which reports back through the given
 * callback's cleanup.
 */
package com.samsung.android.appseparation.provisioning.viewmodel.finalization

import com.samsung.android.appseparation.provisioning.viewmodel.callback.DpcReceivedSuccessReceiverCallback

/**
 * Post provisioning finalization steps.
 */
interface ProfileFinalization {
    suspend fun finalizeProvisioningInPrimaryProfile(callback: DpcReceivedSuccessReceiverCallback)
}

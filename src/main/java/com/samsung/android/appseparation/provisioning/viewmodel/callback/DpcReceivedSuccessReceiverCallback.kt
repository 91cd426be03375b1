package com.samsung.android.appseparation.provisioning.viewmodel.callback

/**
 * Callback for [ProfileFinalization] instance.
 */
interface DpcReceivedSuccessReceiverCallback {
    /**
     * Called once finalization has finished, so the owner can release itself.
     */
    fun cleanup()
}

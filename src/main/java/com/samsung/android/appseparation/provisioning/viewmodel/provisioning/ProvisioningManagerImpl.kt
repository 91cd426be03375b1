/*
 * Fronts ProvisioningManagerHelper and passes itself to the helper as the controller's callback,
 * so the controller's completion, error and cleanup reports arrive here. Start and both clears run
 * under one lock; listener notices and errors are posted to the main looper.
 */
package com.samsung.android.appseparation.provisioning.viewmodel.provisioning

import android.os.Handler
import android.os.Looper
import com.samsung.knox.common.debug.dump.History
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

/**
 * Starts the provisioning tasks and reports their end: completion to the registered listeners,
 * errors to [callback], both on the main thread.
 */
class ProvisioningManagerImpl(
    private val callback: ProvisioningManagerCallback
) : KoinComponent, ProvisioningManager, ProvisioningControllerCallback {
    private val tag = "ProvisioningManagerImpl"
    private val history: History by inject(named("provisioningHistory"))
    private val helper: ProvisioningManagerHelper by inject()
    private val lock = Any()
    /**
     * Created on first use; posting to it moves callbacks off the provisioning thread.
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    override fun registerListener(callback: ProvisioningManagerCallback) {
        helper.registerListener(callback)
    }

    override fun maybeStartProvisioning(allowListedPackages: List<String>) {
        synchronized(lock) {
            helper.startNewProvisioningLocked(allowListedPackages, this)
        }
        history.i(tag, "maybeStartProvisioning()")
    }

    override fun provisioningTasksCompleted() {
        history.i(tag, "provisioningTasksCompleted()")
        // Finished tasks take the same clear-and-notify path as pre-finalization.
        preFinalizationCompleted()
    }

    override fun preFinalizationCompleted() {
        synchronized(lock) {
            helper.clearResourcesLocked()
        }
        // Resources are cleared before the notice is posted, so the worker thread has already been
        // told to quit when listeners run.
        mainHandler.post { helper.notifyPreFinalizationCompleted() }
    }

    override fun error(errorCode: Int) {
        history.e(tag, "error() - errorCode[$errorCode]")
        // Errors go only to the constructor's callback, not to listeners added through
        // registerListener.
        mainHandler.post { callback.error(errorCode) }
    }

    override fun cleanUpCompleted() {
        synchronized(lock) {
            helper.clearResourcesLocked()
        }
        history.i(tag, "cleanUpCompleted()")
    }
}

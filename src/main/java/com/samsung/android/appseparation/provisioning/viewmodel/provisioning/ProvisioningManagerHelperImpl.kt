/*
 * Holds one provisioning run's state: a HandlerThread, the controller started on its looper, and
 * the listeners told when pre-finalization ends. The Locked methods touch handlerThread and
 * controller without locking, so callers must serialize them, as ProvisioningManagerImpl does with
 * its lock; the listener list guards itself.
 */
package com.samsung.android.appseparation.provisioning.viewmodel.provisioning

import android.os.HandlerThread
import com.samsung.knox.common.debug.dump.History
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

/**
 * Keeps the listeners, the provisioning thread and the controller running on it.
 */
class ProvisioningManagerHelperImpl : KoinComponent, ProvisioningManagerHelper {
    private val tag = "ProvisioningManagerHelperImpl"
    private val history: History by inject(named("provisioningHistory"))

    private val callbacks = mutableListOf<ProvisioningManagerCallback>()
    private var handlerThread: HandlerThread? = null
    private var controller: ProfileOwnerProvisioningController? = null

    override fun registerListener(callback: ProvisioningManagerCallback) {
        synchronized(callbacks) {
            // A callback registered twice is kept once, so it is notified once.
            if (!callbacks.contains(callback)) {
                callbacks.add(callback)
            }
        }
    }

    override fun startNewProvisioningLocked(
        allowListedPackages: List<String>,
        provisioningControllerCallback: ProvisioningControllerCallback,
    ) {
        // A non-null controller means a run is in progress; clearResourcesLocked sets it to null
        // so a later call can start a new run.
        if (controller != null) {
            history.w(tag, "startNewProvisioningLocked() - provisioning already started")
            return
        }
        val thread = HandlerThread("Provisioning Worker").apply { start() }
        handlerThread = thread
        controller = get<ProfileOwnerProvisioningController> {
            parametersOf(allowListedPackages, thread.looper, provisioningControllerCallback)
        }.also { it.start() }
        history.i(tag, "startNewProvisioningLocked()")
    }

    override fun clearResourcesLocked() {
        handlerThread?.quitSafely()
        handlerThread = null
        controller = null
        history.i(tag, "clearResourcesLocked()")
    }

    override fun notifyPreFinalizationCompleted() {
        // Copies the list under the lock and calls the listeners outside it, so a listener that
        // registers another does not change the list being iterated.
        val listeners = synchronized(callbacks) { callbacks.toList() }
        listeners.forEach { it.preFinalizationCompleted() }
    }
}

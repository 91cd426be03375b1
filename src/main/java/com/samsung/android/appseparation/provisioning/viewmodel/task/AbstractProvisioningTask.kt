/*
 * Base of each provisioning step: a subclass implements run and ends it with success or error,
 * both of which hand this task to the shared callback. An error is logged first, tagged with the
 * subclass's simple name, for example SetDevicePolicyTask.
 */
package com.samsung.android.appseparation.provisioning.viewmodel.task

import com.samsung.knox.common.debug.dump.History
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

/**
 * One step of provisioning; run on the provisioning handler thread with the profile's user id
 * (0 until the profile exists), it reports through [callback] exactly once.
 */
abstract class AbstractProvisioningTask(
    private val callback: AbstractProvisioningTaskCallback
) : KoinComponent {
    protected val tag: String = javaClass.simpleName

    protected val history: History by inject(named("provisioningHistory"))

    /**
     * userId arrives from the handler message's arg1.
     */
    abstract fun run(userId: Int)

    protected fun success() {
        callback.onSuccess(this)
    }

    protected fun error(errorCode: Int) {
        history.e(tag, "error() - errorCode[$errorCode]")
        callback.onError(this, errorCode)
    }
}

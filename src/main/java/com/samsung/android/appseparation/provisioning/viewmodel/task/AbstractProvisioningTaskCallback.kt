/*
 * Both methods receive the reporting task itself, so one callback can tell which step ended.
 */
package com.samsung.android.appseparation.provisioning.viewmodel.task

/**
 * Told by each provisioning task whether it succeeded or failed.
 */
interface AbstractProvisioningTaskCallback {
    fun onSuccess(task: AbstractProvisioningTask)

    fun onError(task: AbstractProvisioningTask, errorCode: Int)
}

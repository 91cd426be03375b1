/*
 * Implementations return tasks in run order, all sharing the one callback that hears each result.
 */
package com.samsung.android.appseparation.provisioning.viewmodel.task

/**
 * Builds the ordered provisioning tasks of a separated apps profile.
 */
interface ProvisioningTaskFactory {
    fun createSetUpTasks(
        allowListedPackages: List<String>,
        callback: AbstractProvisioningTaskCallback
    ): List<AbstractProvisioningTask>
}

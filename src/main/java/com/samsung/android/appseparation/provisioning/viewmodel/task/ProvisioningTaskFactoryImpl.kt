/*
 * Builds five new tasks on every call, all sharing the given callback; the allow list goes only to
 * the create and install steps, and list order is the order in which they run.
 */
package com.samsung.android.appseparation.provisioning.viewmodel.task

/**
 * The profile is created first; each later task acts on the user id it reports.
 */
class ProvisioningTaskFactoryImpl : ProvisioningTaskFactory {
    override fun createSetUpTasks(
        allowListedPackages: List<String>,
        callback: AbstractProvisioningTaskCallback
    ): List<AbstractProvisioningTask> = listOf(
        CreateManagedProfileTask(allowListedPackages, callback),
        InstallExistingPackagesTask(allowListedPackages, callback),
        SetDevicePolicyTask(callback),
        ManagedProfileSettingsTask(callback),
        StartManagedProfileTask(callback)
    )
}

/*
 * Installs packages already on the device into the profile given by userId, this app first and
 * then the allow list; only a failure of this app's own install stops the step.
 */
package com.samsung.android.appseparation.provisioning.viewmodel.task

import android.content.Context
import com.samsung.knox.common.util.PackageManagerHelper
import org.koin.core.component.inject

/**
 * Installs this app and the allow listed packages, which exist in the parent user, in the profile.
 */
class InstallExistingPackagesTask(
    private val allowListedPackages: List<String>,
    callback: AbstractProvisioningTaskCallback
) : AbstractProvisioningTask(callback) {
    private val context: Context by inject()
    private val packageManagerHelper: PackageManagerHelper by inject()

    // 1 is PackageManager.INSTALL_SUCCEEDED
    private fun install(packageName: String, userId: Int): Boolean =
        (packageManagerHelper.installExistingPackageAsUser(packageName, userId) == 1).also {
            // Every result is logged, including failures that run continues past.
            history.i(tag, "install() - packageName[$packageName], userId[$userId], result[$it]")
        }

    override fun run(userId: Int) {
        // Without this app the profile has no owner to run it; a missing allowed app is only logged.
        if (!install(context.packageName, userId)) {
            error(ERROR_INSTALL_PACKAGE)
            return
        }
        // Skips this app's own package if the allow list contains it, so it is not installed
        // twice; results here are ignored and success follows.
        allowListedPackages.filter { it != context.packageName }.forEach { install(it, userId) }
        success()
    }

    companion object {
        const val ERROR_INSTALL_PACKAGE = 2
    }
}

/*
 * Runs start-up work in a coroutine on an injected scope when startApplicationCreationTask is
 * called. It first logs the installed app version to the application history, then creates
 * notification channels, registers the managed-config listener and checks for a version update, in
 * that order. It then asks RemoveUserHelper whether a profile check applies. If it does, abnormal
 * profile removal starts; otherwise app restrictions are applied. Koin resolves each dependency on
 * first use.
 */
package com.samsung.android.appseparation.helper

import android.content.Context
import com.samsung.android.appseparation.provisioning.notification.AppSeparationNotificationController
import com.samsung.android.appseparation.receiver.action.VersionUpdateChecker
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.util.PackageManagerHelper
import com.samsung.knox.managedconfig.ManagedConfigManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.qualifier.named

class ApplicationCreationTaskImpl :
    KoinComponent,
    ApplicationCreationTask {
    private val tag = this::class.java.simpleName
    private val appSeparationNotificationController: AppSeparationNotificationController by inject()
    private val managedConfigManager: ManagedConfigManager by inject()
    private val coroutineScope: CoroutineScope by inject()
    /**
     * Koin must have a History bound under this named qualifier, or the first access fails.
     */
    private val history: History by inject(named("applicationHistory"))
    /**
     * Read from the Koin-provided Context only on first access, which happens inside the launched
     * coroutine.
     */
    private val packageName: String by lazy {
        get<Context>().packageName
    }
    private val packageManagerHelper: PackageManagerHelper by inject()
    private val versionUpdateChecker: VersionUpdateChecker by inject()
    private val removeUserHelper: RemoveUserHelper by inject()

    override fun startApplicationCreationTask() {
        // launch returns at once, so the caller does not wait for any step below.
        coroutineScope.launch {
            history.i(tag, "App version : [${packageManagerHelper.getVersion(packageName)}]")

            createNotificationChannels()

            managedConfigManager.registerListener()

            versionUpdateChecker.checkVersionUpdate()

            // The two branches exclude each other, so restrictions are skipped whenever profile
            // removal starts.
            if (removeUserHelper.immediatelyProfileCheckWorker()) {
                // Profile removal flow
                removeUserHelper.startAbnormalUserProfileRemove()
            } else {
                handleAppRestrictions()
            }
        }
    }

    private fun createNotificationChannels() {
        appSeparationNotificationController.createChannels()
    }

    private suspend fun handleAppRestrictions() {
        history.i(tag, "handleAppRestrictions()")
        managedConfigManager.proceedAppRestrictions()
    }
}

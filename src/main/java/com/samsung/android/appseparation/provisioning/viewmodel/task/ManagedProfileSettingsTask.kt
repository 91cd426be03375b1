/*
 * Writes user_setup_complete as 1 for the profile user received from the handler, logs it and
 * always reports success, since the write's outcome is not checked.
 */
package com.samsung.android.appseparation.provisioning.viewmodel.task

import com.samsung.android.appseparation.provisioning.util.SettingsFacade
import org.koin.core.component.inject

/**
 * Marks the profile's setup completed, as no setup wizard runs in it.
 */
class ManagedProfileSettingsTask(callback: AbstractProvisioningTaskCallback) : AbstractProvisioningTask(callback) {
    private val settingsFacade: SettingsFacade by inject()

    override fun run(userId: Int) {
        settingsFacade.setUserSetupCompleted(userId)
        history.i(tag, "run() - userId[$userId]")
        success()
    }
}

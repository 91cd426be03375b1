/*
 * Switches the launcher activity component named in PackageConst on or off for the system user,
 * with the direction set by the isEnable flag given at construction. run() makes one
 * package-manager call and records the outcome in ProvisioningHistory, so the log is the only
 * place a failure shows.
 */
package com.samsung.android.appseparation.common.util.coroutinetask

import com.samsung.android.appseparation.common.constant.PackageConst
import com.samsung.android.appseparation.common.constant.UserHandleConst
import com.samsung.android.appseparation.common.log.ProvisioningHistory
import com.samsung.android.appseparation.common.wrapper.IPackageManager

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

class HandleLauncherActivityTask(
    private val packageManager: IPackageManager,
    scope: CoroutineScope,
    dispatcher: CoroutineDispatcher,
    private val isEnable: Boolean,
) : AbstractGlobalCoroutineTask(scope, dispatcher) {

    override fun run() {
        val component = PackageConst.APP_SEPARATION_LAUNCHER_ACTIVITY_COMPONENT_NAME
        try {
            if (isEnable) {
                packageManager.enableComponent(component, UserHandleConst.USER_SYSTEM)
            } else {
                packageManager.disableComponent(component, UserHandleConst.USER_SYSTEM)
            }
            ProvisioningHistory.i("${getTag()}::run() - isEnable[$isEnable] launchable activity")
        } catch (e: Exception) {
            ProvisioningHistory.e("${getTag()}::run() - Error when isEnable[$isEnable] launchable activity. e[$e]")
        }
    }
}

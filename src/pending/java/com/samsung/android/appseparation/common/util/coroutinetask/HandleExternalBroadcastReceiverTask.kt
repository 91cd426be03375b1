/*
 * Background task that enables or disables the external broadcast receiver component for one user,
 * as chosen by isEnable. It records the outcome in the provisioning history.
 */
package com.samsung.android.appseparation.common.util.coroutinetask

import com.samsung.android.appseparation.common.constant.PackageConst
import com.samsung.android.appseparation.common.log.ProvisioningHistory
import com.samsung.android.appseparation.common.wrapper.IPackageManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

class HandleExternalBroadcastReceiverTask(
    private val packageManager: IPackageManager,
    private val userId: Int,
    scope: CoroutineScope,
    dispatcher: CoroutineDispatcher,
    private val isEnable: Boolean,
) : AbstractGlobalCoroutineTask(scope, dispatcher) {
    override fun run() {
        val componentName = PackageConst.APP_SEPARATION_EXTERNAL_BROADCAST_RECEIVER_COMPONENT_NAME
        // Failures are logged rather than rethrown, so the launched coroutine completes normally
        // and the component state stays unchanged for that user.
        try {
            if (isEnable) packageManager.enableComponent(componentName, userId) else
                packageManager.disableComponent(componentName, userId)
            ProvisioningHistory.i("$tag::run() - userId[$userId], isEnable[$isEnable] external receiver")
        } catch (e: Exception) {
            ProvisioningHistory.e("$tag::run() - Error when userId[$userId], isEnable[$isEnable] external receiver. e[$e]")
        }
    }
}

/*
 * Enables or disables the locale broadcast receiver component inside the separated apps profile,
 * not for the system user. run() first asks the user manager wrapper for the profile's user id. If
 * there is no profile, it logs an error and stops. Otherwise it flips the component for that id
 * and logs the result.
 */
package com.samsung.android.appseparation.common.util.coroutinetask

import android.content.Context

import com.samsung.android.appseparation.common.constant.PackageConst
import com.samsung.android.appseparation.common.log.ProvisioningHistory
import com.samsung.android.appseparation.common.wrapper.IPackageManager
import com.samsung.android.appseparation.common.wrapper.IUserManager
import com.samsung.android.appseparation.common.wrapper.WrapperFactory

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

class HandleLocaleBroadcastReceiverTask(
    context: Context,
    private val packageManager: IPackageManager,
    scope: CoroutineScope,
    dispatcher: CoroutineDispatcher,
    private val isEnable: Boolean
) : AbstractGlobalCoroutineTask(scope, dispatcher) {

    /**
     * Created from the constructor's context on first access in run(), so building the task alone
     * does not create the wrapper.
     */
    private val userManager: IUserManager by lazy { WrapperFactory.createUserManager(context) }

    override fun run() {
        val profileId = userManager.getSeparatedAppsProfileUserId()
        // -10000 is USER_NULL: no separated apps profile exists
        if (profileId == -10000) {
            ProvisioningHistory.e("${getTag()}::run() - profileId is USER_NULL")
            // Returning here skips the component change entirely, so no enable or disable call is
            // made without a profile.
            return
        }

        val component = PackageConst.APP_SEPARATION_LOCALE_BROADCAST_RECEIVER_COMPONENT_NAME
        try {
            if (isEnable) {
                packageManager.enableComponent(component, profileId)
            } else {
                packageManager.disableComponent(component, profileId)
            }
            ProvisioningHistory.i("${getTag()}::run() - isEnable[$isEnable] locale broadcast receiver")
        } catch (e: Exception) {
            ProvisioningHistory.e("${getTag()}::run() - Error when isEnable[$isEnable] locale broadcast receiver. e[$e]")
        }
    }
}

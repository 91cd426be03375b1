/*
 * Turns the Knox profile provisioning broadcast into a start of the provisioning service,
 * forwarding the same intent with its extras. Any other action is only logged.
 */
package com.samsung.android.appseparation.receiver

import android.content.Context
import android.content.Intent
import com.samsung.knox.common.receivers.AbstractBackgroundWorkBroadcastReceiver

class ProvisionReceiver : AbstractBackgroundWorkBroadcastReceiver("provisioningHistory") {

    /**
     * This method call actions based to [action]
     */
    private fun processIntent(context: Context, intent: Intent) {
        history.d(tag, "processIntent - action[$action]")
        when (action) {
            "com.samsung.android.knox.action.PROVISION_KNOX_PROFILE" -> {
                startProvisioningService(context, intent)
            }
            else -> {
                history.w(tag, "processIntent() - don't support action[$action]")
            }
        }
    }

    private fun startProvisioningService(context: Context, intent: Intent) {
        // Setting an explicit component on the received intent reuses its action and extras for
        // the service start.
        intent.setClassName(
            "com.samsung.android.appseparation",
            "com.samsung.android.appseparation.provisioning.service.ProvisioningService"
        )
        // Android expects a service started this way to promote itself with startForeground within
        // a short time limit.
        context.startForegroundService(intent)
        history.i(tag, "startProvisioningService()")
    }

    override suspend fun onReceiveInternal(context: Context, intent: Intent) {
        processIntent(context, intent)
    }
}

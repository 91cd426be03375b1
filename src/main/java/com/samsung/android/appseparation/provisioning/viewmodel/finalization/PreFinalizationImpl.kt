/*
 * Reacts to device management being established. It marks the user provisioning state as initially
 * done, then starts SendDpcBroadcastService through an explicit component intent and logs each
 * step to the provisioning history. Koin supplies its collaborators, including the base Intent.
 */
package com.samsung.android.appseparation.provisioning.viewmodel.finalization

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.samsung.knox.common.debug.dump.History
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.qualifier.named

/**
 * The implementation of [PreFinalization]
 */
class PreFinalizationImpl : KoinComponent, PreFinalization {
    private val tag = "PreFinalizationImpl"

    private val history: History by inject(named("provisioningHistory"))

    private val context: Context by inject()

    private val userProvisioningStateHelper: UserProvisioningStateHelper by inject()

    private fun createSendDpcBroadcastServiceIntent(): Intent {
        // The base Intent comes from Koin, and only its component is set here. The component is
        // resolved against the package of the injected context.
        val i: Intent = get()
        i.component = ComponentName(
            context,
            "com.samsung.android.appseparation.provisioning.service" +
                ".SendDpcBroadcastService"
        )

        return i
    }

    private fun markUserProvisioningStateInitiallyDone() {
        userProvisioningStateHelper.markUserProvisioningStateInitiallyDone()
    }

    private fun startSendDpcBroadcastService() {
        history.i(tag, "startSendDpcBroadcastService()")

        context.startService(createSendDpcBroadcastServiceIntent())
    }

    /**
     * Device management has been established. Post provisioning steps can
     * hence proceed.
     */
    override fun deviceManagementEstablished() {
        // The state is marked before the service starts, so it is recorded before any finalization
        // that the service begins.
        markUserProvisioningStateInitiallyDone()
        startSendDpcBroadcastService()
        history.i(tag, "deviceManagementEstablished() - End")
    }
}

/*
 * Reacts to a broadcast by logging its action to the provisioning history and telling the callback
 * to clean up; the action is not checked, so every delivery triggers cleanup.
 */
package com.samsung.android.appseparation.provisioning.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.samsung.android.appseparation.provisioning.viewmodel.callback.DpcReceivedSuccessReceiverCallback
import com.samsung.knox.common.debug.dump.History
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

/**
 * Result receiver of the provisioning complete broadcast; tells [callback] that the profile has
 * received it.
 */
class DpcReceivedSuccessReceiver(
    private val callback: DpcReceivedSuccessReceiverCallback
) : BroadcastReceiver(), KoinComponent {
    private val tag = "DpcReceivedSuccessReceiver"
    private val history: History by inject(named("provisioningHistory"))

    override fun onReceive(context: Context?, intent: Intent?) {
        // Both parameters may be null; only intent is read, through a safe call, so a null intent
        // logs "null" and still reaches cleanup.
        history.i(tag, "onReceive() - action[${intent?.action}]")
        callback.cleanup()
    }
}

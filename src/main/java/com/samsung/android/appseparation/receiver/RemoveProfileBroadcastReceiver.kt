/*
 * Reacts to a profile removal broadcast by calling immediatelyProfileCheckWorker on the injected
 * helper. Only when that returns true does it call immediatelyOneTimeProfileRefreshWorker. The
 * start, the outcome and the end are each logged at debug level.
 */
package com.samsung.android.appseparation.receiver

import android.content.Context
import android.content.Intent
import com.samsung.android.appseparation.helper.RemoveUserHelper
import com.samsung.knox.common.receivers.AbstractBackgroundWorkBroadcastReceiver
import org.koin.core.component.inject

class RemoveProfileBroadcastReceiver : AbstractBackgroundWorkBroadcastReceiver("provisioningHistory") {

    private val removeUserHelper: RemoveUserHelper by inject()

    override suspend fun onReceiveInternal(context: Context, intent: Intent) {
        history.d(tag, "RemoveProfileBroadcastReceiver onReceive Start")

        // The boolean result alone decides whether the one-time refresh is requested. A false
        // result leads only to the log saying the refresh worker is not running.
        if (removeUserHelper.immediatelyProfileCheckWorker()) {
            history.d(tag, "RemoveProfileBroadcastReceiver immediatelyOneTimeProfileRefreshWorker register")
            removeUserHelper.immediatelyOneTimeProfileRefreshWorker()
        } else {
            history.d(tag, "Refresh Profile worker is not running")
        }

        history.d(tag, "RemoveProfileBroadcastReceiver onReceive end")
    }
}

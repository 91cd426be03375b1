/*
 * Turns the user-unlocked broadcast into one semaphore permit for a thread that waits on it; tag,
 * history and action come from the background-work base class, which calls onReceiveInternal.
 */
package com.samsung.android.appseparation.provisioning.receiver

import android.content.Context
import android.content.Intent
import com.samsung.knox.common.receivers.AbstractBackgroundWorkBroadcastReceiver
import java.util.concurrent.Semaphore

/**
 * Registered for the profile being started; releases [isFinishedToUnlock] once the profile is
 * unlocked, which the waiting provisioning task tries to acquire up to [testMaxNoOfRetries] times.
 */
class UserUnlockedReceiver(
    private val testMaxNoOfRetries: Int,
    private val isFinishedToUnlock: Semaphore
) : AbstractBackgroundWorkBroadcastReceiver("provisioningHistory") {

    override suspend fun onReceiveInternal(context: Context, intent: Intent) {
        if (action != Intent.ACTION_USER_UNLOCKED) {
            history.w(tag, "onReceiveInternal() - don't support action[$action]")
            return
        }
        history.i(tag, "onReceiveInternal() - user unlocked, maxNoOfRetries[$testMaxNoOfRetries]")
        // The semaphore keeps a permit released before anyone waits, so an unlock that arrives
        // early is not lost; testMaxNoOfRetries is only logged.
        isFinishedToUnlock.release()
    }
}

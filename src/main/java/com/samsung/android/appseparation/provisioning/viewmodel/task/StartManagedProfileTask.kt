/*
 * Starts the profile user in the background and blocks the provisioning thread until that user is
 * unlocked. A receiver registered for the profile releases a semaphore on unlock, and
 * waitForUnlock polls it in up to three 20 second waits, 60 seconds in all. The receiver is
 * unregistered on every path before the result is reported.
 */
package com.samsung.android.appseparation.provisioning.viewmodel.task

import android.content.Intent
import android.content.IntentFilter
import com.samsung.knox.common.receivers.AbstractBackgroundWorkBroadcastReceiver
import com.samsung.knox.common.reflection.android.ActivityManagerWrapper
import com.samsung.knox.common.reflection.android.ContextWrapper
import com.samsung.knox.common.wrapper.android.UserHandleWrapper
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

/**
 * Starts the profile in the background and waits, on the provisioning thread, until it is
 * unlocked.
 */
class StartManagedProfileTask(callback: AbstractProvisioningTaskCallback) : AbstractProvisioningTask(callback) {
    private val activityManagerWrapper: ActivityManagerWrapper by inject()
    private val contextWrapper: ContextWrapper by inject()
    private val userHandleWrapper: UserHandleWrapper by inject()

    private fun waitForUnlock(isFinishedToUnlock: Semaphore): Boolean {
        repeat(MAX_NO_OF_RETRIES) {
            // Returns as soon as a permit arrives; for example, an unlock after 25 seconds is
            // caught by the second wait.
            if (isFinishedToUnlock.tryAcquire(UNLOCK_TIMEOUT_SECONDS, TimeUnit.SECONDS)) {
                return true
            }
            history.w(tag, "waitForUnlock() - retry[$it]")
        }
        return false
    }

    override fun run(userId: Int) {
        val isFinishedToUnlock = Semaphore(0)
        val receiver: AbstractBackgroundWorkBroadcastReceiver = get { parametersOf(MAX_NO_OF_RETRIES, isFinishedToUnlock) }
        // Registered before the user is started, so an unlock that comes right after the start is
        // not missed.
        contextWrapper.semRegisterReceiverAsUser(
            receiver, userHandleWrapper.semOf(userId), IntentFilter(Intent.ACTION_USER_UNLOCKED), null, null
        )
        try {
            // Error code 4 marks a failed start and 5 a timeout, distinct from the other tasks'
            // codes 1 to 3.
            if (!activityManagerWrapper.startUserInBackground(userId)) {
                error(ERROR_START_PROFILE)
                return
            }
            if (!waitForUnlock(isFinishedToUnlock)) {
                error(ERROR_UNLOCK_PROFILE)
                return
            }
        } finally {
            contextWrapper.unregisterReceiver(receiver)
        }
        history.i(tag, "run() - profile unlocked, userId[$userId]")
        success()
    }

    companion object {
        const val ERROR_START_PROFILE = 4
        const val ERROR_UNLOCK_PROFILE = 5
        private const val MAX_NO_OF_RETRIES = 3
        private const val UNLOCK_TIMEOUT_SECONDS = 20L
    }
}

/*
 * Refreshes the separated apps profile in the background and removes it, running only for user 0.
 * When no profile exists, it clears the restriction preference and the app separation config.
 * Otherwise a running or successfully started profile is stopped. A USER_STOPPED receiver then
 * triggers removal while the coroutine polls a shared flag for up to two minutes. A failed start
 * leads straight to removal. Once the USER_REMOVED broadcast arrives, its receiver clears the same
 * preference and config and unregisters itself.
 */
package com.samsung.android.appseparation.provisioning.worker

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.UserHandle

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.preference.Preference
import com.samsung.knox.common.reflection.android.ActivityManagerWrapper
import com.samsung.knox.common.reflection.android.ContextWrapper
import com.samsung.knox.common.reflection.android.pm.UserManagerWrapper
import com.samsung.knox.common.util.device.UserManagerUtil
import com.samsung.knox.common.util.knox.KnoxContainerManagerUtil
import com.samsung.knox.common.wrapper.android.UserHandleWrapper

import kotlinx.coroutines.delay

import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.qualifier.named

class ProfileRefreshWorker(
    appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext, params), KoinComponent {

    private val tag = "ProfileRefreshWorker"

    private val history by inject<History>(qualifier = named("provisioningHistory"))
    private val contextWrapper by inject<ContextWrapper>()
    private val userManagerWrapper by inject<UserManagerWrapper>()
    private val userHandleWrapper by inject<UserHandleWrapper>()
    private val userManagerUtil by inject<UserManagerUtil>()
    private val activityManagerWrapper by inject<ActivityManagerWrapper>()
    private val knoxContainerManagerUtil by inject<KnoxContainerManagerUtil>()
    private val restrictionPreference by inject<Preference>(qualifier = named("AppSepRestriction"))

    /**
     * Read once on first use; 0 is the owner user checked by doWork and both receivers.
     */
    private val myUserId by lazy { userHandleWrapper.semGetMyUserId() }
    /**
     * Equals UserHandle.USER_NULL when the device has no separated apps profile.
     */
    private val profileId by lazy { userManagerUtil.getSeparatedAppsProfileUserId() }

    private val userStoppedReceiver by lazy { UserStoppedReceiver() }
    private val userRemovedReceiver by lazy { UserRemovedReceiver() }

    /**
     * Written by UserStoppedReceiver and read by waitForUserStopped, so the receiver can cut the
     * wait short.
     */
    private var isUserStoppedReached: Boolean = false
    /**
     * 120, used as the number of one-second delays in waitForUserStopped.
     */
    private val maxWaitingSeconds: Int = 60 * 2

    override suspend fun doWork(): Result {
        // Only runs for the owner user (user 0)
        if (myUserId != 0) {
            return Result.success()
        }

        history.i(tag, "doWork() - start")
        val result = refreshProfile()
        history.i(tag, "doWork() - end")
        return result
    }

    private suspend fun refreshProfile(): Result {
        history.i(tag, "refreshProfile() profileId[$profileId]")
        // USER_NULL: no separated apps profile exists
        if (profileId == UserHandle.USER_NULL) {
            restrictionPreference.clear()
            knoxContainerManagerUtil.removeAppSeparationConfig()
            return Result.success()
        }
        // True when the profile was already running or started now, and then removal waits for the
        // stop broadcast. False means the start failed, so removal is attempted directly.
        if (startProfileIfNecessary()) {
            stopProfile()
        } else {
            removeUser()
        }

        return Result.success()
    }

    private fun startProfileIfNecessary(): Boolean {
        return if (userManagerWrapper.isUserRunning(userHandleWrapper.semOf(profileId))) {
            true
        } else {
            history.i(tag, "startProfileIfNecessary() - userId[$profileId] ")
            activityManagerWrapper.startProfile(profileId)
        }
    }

    private suspend fun stopProfile() {
        // Registered before stopProfile is called, so a USER_STOPPED broadcast sent during the
        // call still reaches the receiver.
        registerDynamicReceiver("android.intent.action.USER_STOPPED", userStoppedReceiver)
        val retVal = activityManagerWrapper.stopProfile(profileId)
        history.i(tag, "stopProfile() - userId[$profileId], retVal[$retVal]")
        // Success is returned after this wait whether or not the broadcast arrived.
        waitForUserStopped()
    }

    private suspend fun waitForUserStopped() {
        history.i(tag, "waitForUserStopped() : start wait")
        // If the broadcast lands 5 seconds in, the check at i = 5 breaks the loop. Without it, the
        // loop ends after 120 delays, about two minutes.
        for (i in 0 until maxWaitingSeconds) {
            if (isUserStoppedReached) {
                break
            }
            delay(1000)
            history.d(tag, "delay(): ${i + 1}")
        }
        history.i(tag, "waitForUserStopped() : finish wait")
    }

    private fun removeUser() {
        // Registered before the removal call so the USER_REMOVED cleanup is not lost if the
        // broadcast comes quickly.
        registerDynamicReceiver("android.intent.action.USER_REMOVED", userRemovedReceiver)

        try {
            val retVal = userManagerWrapper.removeUser(profileId)
            history.i(tag, "removeContainer() - userId[$profileId], retVal[$retVal]")
        } catch (e: Exception) {
            history.e(tag, "removeContainer() - userId[$profileId], exception[${e.message}]")
        } finally {
            unRegisterReceiver(userStoppedReceiver)
        }
    }

    private fun registerDynamicReceiver(action: String, receiver: BroadcastReceiver) {
        history.i(tag, "registerDynamicReceiver() - action[$action]")

        // Each call gets its own IntentFilter from Koin holding just this one action.
        val filter = get<IntentFilter>().apply { addAction(action) }
        // Listens as user 0, with no broadcast permission and no scheduler handler passed.
        contextWrapper.semRegisterReceiverAsUser(receiver, userHandleWrapper.semOf(0), filter, null, null)
    }

    private fun unRegisterReceiver(receiver: BroadcastReceiver) {
        history.i(tag, "unRegisterReceiver()")
        contextWrapper.unregisterReceiver(receiver)
    }

    inner class UserStoppedReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            history.i(tag, "onReceive() - action[${intent?.action}]")

            // Set before the user check, so the polling loop in waitForUserStopped ends as soon as
            // the broadcast arrives.
            isUserStoppedReached = true
            if (myUserId != 0) {
                return
            }

            // Removal follows the stop, so the profile is stopped before it is removed.
            removeUser()
        }
    }

    inner class UserRemovedReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            history.i(tag, "onReceive() - action[${intent?.action}]")

            if (myUserId != 0) {
                return
            }

            // The finally block unregisters this receiver even if clearing the preference or
            // config throws.
            try {
                restrictionPreference.clear()
                knoxContainerManagerUtil.removeAppSeparationConfig()
            } finally {
                unRegisterReceiver(userRemovedReceiver)
            }
        }
    }
}

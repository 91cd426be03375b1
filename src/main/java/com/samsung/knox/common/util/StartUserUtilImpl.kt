/*
 * Starts a user profile by id, choosing the ActivityManagerWrapper call from a platform version
 * check, and records the outcome in the provisioning history. startProfileAsUser is the only
 * public entry. It routes to one of two private helpers, and each helper calls the wrapper, logs
 * success or failure and returns the wrapper's boolean unchanged. Any exception from the version
 * check or either call is caught, logged with its message and turned into false.
 */
package com.samsung.knox.common.util

import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.reflection.android.ActivityManagerWrapper
import com.samsung.knox.common.util.android.VersionUtil
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.StringQualifier

class StartUserUtilImpl : KoinComponent, StartUserUtil {
    private val tag = "StartUserUtilImpl"
    private val history by inject<History>(qualifier=StringQualifier("provisioningHistory"), mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val activityManagerWrapper by inject<ActivityManagerWrapper>(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val versionUtil by inject<VersionUtil>(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    override fun startProfileAsUser(userId: Int): Boolean {
        return try {
            // When isOverUOS returns true, startProfile is used; otherwise startUserInBackground
            // is used. For example, a false check for user 10 calls startUserInBackground(10).
            if (versionUtil.isOverUOS()) {
                startProfile(userId)
            } else {
                startUserInBackground(userId)
            }
        } catch (e: Exception) {
            history.e(tag, "startProfileAsUser() - occur Exception[${e.message}]")
            false
        }
    }

    private fun startProfile(userId: Int): Boolean {
        val result = activityManagerWrapper.startProfile(userId)
        if (result) {
            history.i(
                tag,
                "startProfile() - userId[$userId], is ok"
            )
        } else {
            history.e(
                tag,
                "startProfile() - userId[$userId], Unable to start profile!!"
            )
        }
        return result
    }

    private fun startUserInBackground(userId: Int): Boolean {
        val result = activityManagerWrapper.startUserInBackground(userId)
        if (result) {
            history.i(
                tag,
                "startUserInBackground() - userId[$userId], is ok"
            )
        } else {
            history.e(
                tag,
                "startUserInBackground() - userId[$userId], Unable to start user in background!!"
            )
        }
        return result
    }
}

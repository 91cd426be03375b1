package com.samsung.knox.common.util.knox

import android.os.RemoteException
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.wrapper.knox.IKnoxContainerManagerWrapper
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.qualifier.named

/**
 * Reads the caller info option through the Knox wrapper and logs to the application history.
 */
class SfwIKnoxContainerManagerImpl : SfwIKnoxContainerManager, KoinComponent {

    private val tag = "SfwIKnoxContainerManagerImpl"


    /**
     * Uses the "applicationHistory" qualifier, so entries go to that log, not the remote content
     * one.
     */
    private val history: History by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get(qualifier = named("applicationHistory"))
    }


    /**
     * Resolved lazily, so the wrapper is only looked up on the first query.
     */
    private val iKnoxContainerManagerWrapper: IKnoxContainerManagerWrapper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get()
    }


    /**
     * Reads whether the caller info settings option is enabled for the user.
     * @param userId - the user to check
     * @return true if settings option callerinfo is enabled, otherwise false
     */
    private fun isCallerInfoOptionEnabled(userId: Int): Boolean {
        // A RemoteException is logged and reported as disabled rather than thrown to callers.
        return try {
            // The trailing true is passed to the wrapper along with the user id.
            val value: Boolean = iKnoxContainerManagerWrapper.isSettingsOptionEnabledInternal(userId, "option_callerinfo", true)
            history.i(tag, "isCallerInfoOptionEnabled - value = " + value)
            value
        } catch (e: RemoteException) {
            history.e(tag, "isCallerInfoOptionEnabled(): Exception " + e.message)

            // Defaults to false, so the option counts as off when the service call fails.
            false
        }
    }

    /**
     * Delegates directly, so its failure handling matches isCallerInfoOptionEnabled.
     */
    override fun isCallerToShowEnabled(userId: Int): Boolean {
        return isCallerInfoOptionEnabled(userId)
    }


}

/*
 * Finishes setting up the separated-apps profile from the primary user. It reads the profile's
 * user id, enables inner components for that id, asks the device policy manager to finalize
 * work-profile provisioning for the same handle, and lets the callback clean up. It then stores
 * the id and clears a restart flag in preferences. All collaborators come from Koin, with the
 * history log and preferences chosen by named qualifiers. The handle is looked up lazily, so the
 * lookup runs on first use and the result is reused by the finalize call.
 */
package com.samsung.android.appseparation.provisioning.viewmodel.finalization

import android.os.UserHandle
import com.samsung.android.appseparation.provisioning.util.InnerComponentHandler
import com.samsung.android.appseparation.provisioning.viewmodel.callback.DpcReceivedSuccessReceiverCallback
import com.samsung.android.framework.semGetIdentifier
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.preference.Preference
import com.samsung.knox.common.reflection.android.DevicePolicyManagerWrapper
import com.samsung.knox.common.util.device.UserManagerUtil
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

class ProfileFinalizationImpl : KoinComponent, ProfileFinalization {
    private val tag = ProfileFinalizationImpl::class.java.simpleName
    private val history by inject<History>(named("provisioningHistory"))
    private val userManagerUtil by inject<UserManagerUtil>()
    private val innerComponentHandler by inject<InnerComponentHandler>()
    private val preferences by inject<Preference>(named("ManageProvisioningPreferences"))
    private val devicePolicyManagerWrapper by inject<DevicePolicyManagerWrapper>()

    private val appSeparationUserHandle: UserHandle by lazy {
        userManagerUtil.getSeparatedAppsProfile()
    }

    override suspend fun finalizeProvisioningInPrimaryProfile(callback: DpcReceivedSuccessReceiverCallback) {
        // The lazy handle is first touched here, inside the try. An IllegalStateException from
        // resolving the handle or reading its id ends the run early, after logging. No components
        // are enabled and no preferences change.
        val profileId = try {
            appSeparationUserHandle.semGetIdentifier()
        } catch (ise: IllegalStateException) {
            history.e(tag, "finalizeProvisioningInPrimaryProfile() - occur exception[${ise.message}")
            return
        }
        history.d(tag, "finalizeProvisioningInPrimaryProfile() - appSeparationUserHandle[$appSeparationUserHandle] - start")
        // Each step runs in turn and this one may suspend. If a step throws, the later steps are
        // skipped, so the profile id is stored only after finalization and cleanup have returned.
        enableInnerComponents(profileId)
        handleFinalization(callback)
        updateProfileUserIdPreference(profileId)
        updateProfileRestartPreference()
        history.d(tag, "finalizeProvisioningInPrimaryProfile() - end")
    }

    private suspend fun enableInnerComponents(profileUserId: Int) {
        history.d(tag, "enableInnerComponents()")
        innerComponentHandler.enableAppSeparation(profileUserId)
    }

    private fun handleFinalization(callback: DpcReceivedSuccessReceiverCallback) {
        finalizeWorkProfileProvisioning()
        callback.cleanup()
    }

    private fun updateProfileUserIdPreference(profileId: Int) {
        preferences.setInt("profile_user_id", profileId)
    }

    /**
     * Writes only when the flag is set. A missing key reads as false and leaves preferences
     * unchanged.
     */
    private fun updateProfileRestartPreference() {
        val restart = preferences.getBoolean("AppRestrictionRestart", false)
        if (restart) {
            history.i(tag, "updateProfileRestartPreference()")
            preferences.setBoolean("AppRestrictionRestart", false)
        }
    }

    private fun finalizeWorkProfileProvisioning() {
        devicePolicyManagerWrapper.finalizeWorkProfileProvisioning(appSeparationUserHandle)
    }
}

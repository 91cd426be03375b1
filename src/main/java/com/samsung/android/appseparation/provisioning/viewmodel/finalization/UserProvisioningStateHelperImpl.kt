/*
 * Sets the separated apps profile's provisioning state through DevicePolicyManagerWrapper,
 * choosing the state from the user_setup_complete setting that the facade reads for the running
 * user; nothing is set when there is no profile.
 */
package com.samsung.android.appseparation.provisioning.viewmodel.finalization

import android.os.UserHandle
import com.samsung.android.appseparation.provisioning.util.SettingsFacade
import com.samsung.knox.common.constant.UserProvisioningState
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.reflection.android.DevicePolicyManagerWrapper
import com.samsung.knox.common.util.device.UserManagerUtil
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

/**
 * Marks the profile's provisioning state: finalized when the parent user's setup is already
 * completed, otherwise complete until the setup wizard finishes.
 */
class UserProvisioningStateHelperImpl : KoinComponent, UserProvisioningStateHelper {
    private val tag = "UserProvisioningStateHelperImpl"
    private val history: History by inject(named("provisioningHistory"))
    private val settingsFacade: SettingsFacade by inject()
    private val userManagerUtil: UserManagerUtil by inject()
    private val devicePolicyManagerWrapper: DevicePolicyManagerWrapper by inject()

    override fun markUserProvisioningStateInitiallyDone() {
        val profileUserId = userManagerUtil.getSeparatedAppsProfileUserId()
        // USER_NULL means no profile exists; the method logs an error and returns before calling
        // the policy manager, so no state changes.
        if (profileUserId == UserHandle.USER_NULL) {
            history.e(tag, "markUserProvisioningStateInitiallyDone() - profileUserId is USER_NULL")
            return
        }
        // Example: a stored value of 1 gives STATE_USER_SETUP_FINALIZED, while 0 or an absent
        // setting gives STATE_USER_SETUP_COMPLETE.
        val state = if (settingsFacade.isUserSetupCompleted()) {
            UserProvisioningState.STATE_USER_SETUP_FINALIZED
        } else {
            UserProvisioningState.STATE_USER_SETUP_COMPLETE
        }
        // The state is applied to the profile's id, not to the user whose setting was read.
        devicePolicyManagerWrapper.setUserProvisioningState(state, profileUserId)
        history.i(tag, "markUserProvisioningStateInitiallyDone() - profileUserId[$profileUserId], state[$state]")
    }
}

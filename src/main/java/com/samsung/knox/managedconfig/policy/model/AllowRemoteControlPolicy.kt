package com.samsung.knox.managedconfig.policy.model

import android.content.Context

import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.wrapper.knox.EnterpriseKnoxManagerWrapper
import com.samsung.knox.managedconfig.R
import com.samsung.knox.managedconfig.constant.PolicyUpdateStatus
import com.samsung.knox.managedconfig.feedback.model.RestrictionResult
import com.samsung.knox.managedconfig.policy.util.GsonHelper

import org.koin.core.component.get
import org.koin.core.qualifier.named

data class AllowRemoteControlPolicy(
    private var isAllow: Boolean = true
) : AbsPolicySet() {

    /**
     * Applies the remote control setting through Knox and reports the result.
     */
    private fun applyInternal(update: PolicyUpdateStatus): RestrictionResult {
        get<History>(named("managedConfigHistory")).i(tag, "applyInternal() : PolicyUpdateStatus[$update] setAllowRemoteControl[$isAllow]")
        val restrictionResult = RestrictionResult()
        restrictionResult.success = get<EnterpriseKnoxManagerWrapper>().setAllowRemoteControl(isAllow)
        if (!restrictionResult.success) {
            restrictionResult.errorCode = -1
        }
        return restrictionResult
    }

    /**
     * This will be only used by needToApply() to check if previous policy is changed
     */
    private fun isNoPolicyChanged(prevPolicy: AllowRemoteControlPolicy): Boolean = isAllow == prevPolicy.isAllow

    /**
     * Apply single property of policy.
     * If target user is owner, return immediately with false.
     */
    override fun apply(userId: Int): Boolean {
        val history = get<History>(named("managedConfigHistory"))
        // User 0 is the owner; this key only applies to other users, so it is rejected and nothing
        // is stored or reported.
        if (userId == 0) {
            history.w(
                tag, "apply() : key[sepAppAllowRemoteControl] is disallowed in owner user id"
            )
            return false
        }

        val restrictionResult = try {
            when (val status = needToApply()) {
                PolicyUpdateStatus.SKIP -> {
                    history.i(tag, "apply() : PolicyUpdateStatus[SKIP] return.")
                    // Returning here skips the key report and the stored JSON, so the stored
                    // policy stays as it was.
                    return true
                }
                else -> applyInternal(status)
            }
        } catch (e: Exception) {
            history.e(tag, e.stackTraceToString())
            // A handled exception is reported as a failure with error code -1, like a rejected
            // Knox call.
            RestrictionResult(false, -1)
        }

        val displayName = get<Context>().getString(R.string.sep_app_allow_remote_control_title)
        this.addKeyReport("sepAppAllowRemoteControl", displayName, "Separated apps profile mode", restrictionResult)
        // The stored JSON is what needToApply() reads on the next run to decide between APPLY,
        // UPDATE and SKIP.
        setJsonToPreference(restrictionResult.success, "AllowRemoteControlPolicy", get<GsonHelper>().toJson(this))
        return restrictionResult.success
    }

    /**
     * Compares with the previously stored policy: nothing stored means APPLY.
     */
    fun needToApply(): PolicyUpdateStatus {
        val prevPolicy = get<GsonHelper>().fromJson(
            getJsonFromPreference("AllowRemoteControlPolicy")
        ) as AllowRemoteControlPolicy?

        return when {
            // No stored policy yet means the setting has never been pushed, so it is applied even
            // if it equals the default.
            prevPolicy == null -> PolicyUpdateStatus.APPLY
            isNoPolicyChanged(prevPolicy) -> PolicyUpdateStatus.SKIP
            else -> PolicyUpdateStatus.UPDATE
        }.also {
            get<History>(named("managedConfigHistory")).i(tag, "needToApply() returns PolicyUpdateStatus[${it}]")
        }
    }

    /**
     * Changing the value here changes what the next needToApply() compares against the stored
     * copy.
     */
    fun setAllow(isAllow: Boolean) {
        this.isAllow = isAllow
    }
}

/*
 * Holds one managed-config flag for remote control and pushes it to the device through the Knox
 * wrapper, unless the target is user 0. apply() asks needToApply() to compare against the JSON
 * copy saved in preferences. SKIP ends there, while APPLY and UPDATE both go through
 * applyInternal(). The result is then added to the key report, and the policy is saved again as
 * JSON with that result, so the next call compares against it.
 */
package com.samsung.knox.managedconfig.policy.model

import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.managedconfig.constant.PolicyUpdateStatus
import com.samsung.knox.managedconfig.feedback.constant.ReportCodeConst
import com.samsung.knox.managedconfig.feedback.constant.ResultType
import com.samsung.knox.managedconfig.feedback.model.RestrictionResult
import com.samsung.knox.managedconfig.policy.util.GsonHelper
import com.samsung.knox.managedconfig.wrapper.EnterpriseDeviceManagerWrapper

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
        return if (get<EnterpriseDeviceManagerWrapper>().setAllowRemoteControl(isAllow)) {
            RestrictionResult(ResultType.FULLY_SUCCESS, ReportCodeConst.REPORT_CODE_FULLY_SUCCESS, "sepAppAllowRemoteControl")
        } else {
            RestrictionResult(ResultType.FAILED, ReportCodeConst.REPORT_CODE_ERROR_UNKNOWN, "sepAppAllowRemoteControl")
        }
    }

    /**
     * This will be only used by needToApply() to check if previous policy is changed
     */
    private fun isNoPolicyChanged(prevPolicy: AllowRemoteControlPolicy): Boolean = isAllow == prevPolicy.isAllow

    /**
     * Apply single property of policy.
     * If target user is owner, return immediately with FAILED.
     */
    override fun apply(userId: Int): ResultType {
        val history = get<History>(named("managedConfigHistory"))
        // User 0 is rejected before any comparison, so no report is added and nothing is saved.
        if (userId == 0) {
            history.w(
                tag, "apply() : key[sepAppAllowRemoteControl] is disallowed in owner user id"
            )
            return ResultType.FAILED
        }

        val restrictionResult = try {
            when (val status = needToApply()) {
                PolicyUpdateStatus.SKIP -> {
                    history.i(tag, "apply() : PolicyUpdateStatus[SKIP] return.")
                    // Returning here skips both the key report and the save, leaving the stored
                    // copy as it was.
                    return ResultType.FULLY_SUCCESS
                }
                else -> applyInternal(status)
            }
        } catch (e: Exception) {
            history.e(tag, e.stackTraceToString())
            // An exception is reported as a device exception failure.
            RestrictionResult(ResultType.FAILED, ReportCodeConst.REPORT_CODE_ERROR_DEVICE_EXCEPTION, "sepAppAllowRemoteControl")
        }

        this.addKeyReport("sepAppAllowRemoteControl", restrictionResult)
        setJsonToPreference(restrictionResult.result, "AllowRemoteControlPolicy", get<GsonHelper>().toJson(this))
        return restrictionResult.result
    }

    /**
     * Compares with the previously stored policy: nothing stored means APPLY.
     */
    fun needToApply(): PolicyUpdateStatus {
        // A stored value that is not this type makes the cast throw; inside apply() that lands in
        // the catch as a device exception failure.
        val prevPolicy = get<GsonHelper>().fromJson(
            getJsonFromPreference("AllowRemoteControlPolicy")
        ) as AllowRemoteControlPolicy?

        return when {
            prevPolicy == null -> PolicyUpdateStatus.APPLY
            // For example, a stored isAllow of true with a current true gives SKIP, while a
            // current false gives UPDATE; APPLY and UPDATE both set the flag the same way.
            isNoPolicyChanged(prevPolicy) -> PolicyUpdateStatus.SKIP
            else -> PolicyUpdateStatus.UPDATE
        }.also {
            get<History>(named("managedConfigHistory")).i(tag, "needToApply() returns PolicyUpdateStatus[${it}]")
        }
    }

    fun setAllow(isAllow: Boolean) {
        this.isAllow = isAllow
    }
}

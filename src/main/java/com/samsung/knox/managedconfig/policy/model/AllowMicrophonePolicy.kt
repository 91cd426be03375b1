/*
 * Models a single allow/deny flag for the microphone. apply() calls needToApply(), which compares
 * isAllow with the copy saved as JSON under the class's simple name: no saved copy gives APPLY, an
 * equal flag gives SKIP and a different one gives UPDATE. APPLY and UPDATE both go to
 * applyInternal(), which passes the flag to EnterpriseDeviceManagerWrapper.setMicrophoneState. The
 * result is then reported, and this object is saved for the next comparison.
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

/**
 * Allow microphone usage.
 */
data class AllowMicrophonePolicy(
    var isAllow: Boolean = true
) : AbsPolicySet() {
    companion object {
        /**
         * Key under which apply() reports the result and toString() labels its line.
         */
        private const val REPORT_KEY_SEP_APP_MICROPHONE = "sepAppAllowMicrophone"
    }

    /**
     * Apply policy.
     */
    override fun apply(userId: Int): ResultType {
        val history: History = get(named("managedConfigHistory"))
        val result = try {
            // SKIP returns early without reporting or saving, while any other status is handled by
            // the same applyInternal call.
            when (val policyUpdateStatus = needToApply()) {
                PolicyUpdateStatus.SKIP -> {
                    history.i(tag, "apply() : PolicyUpdateStatus[SKIP] return.")
                    return ResultType.FULLY_SUCCESS
                }
                else -> applyInternal(policyUpdateStatus)
            }
        } catch (e: Exception) {
            // Exceptions from the decision or the device call become a FAILED result with the
            // device-exception code, which is still reported and saved below.
            history.e(tag, e.stackTraceToString())
            RestrictionResult(ResultType.FAILED, ReportCodeConst.REPORT_CODE_ERROR_DEVICE_EXCEPTION, REPORT_KEY_SEP_APP_MICROPHONE)
        }
        addKeyReport(REPORT_KEY_SEP_APP_MICROPHONE, result)
        setJsonToPreference(result.result, AllowMicrophonePolicy::class.java.simpleName, get<GsonHelper>().toJson(this))
        return result.result
    }

    private fun applyInternal(policyUpdateStatus: PolicyUpdateStatus): RestrictionResult {
        val history: History = get(named("managedConfigHistory"))
        history.i(tag, "applyInternal() : PolicyUpdateStatus[$policyUpdateStatus] " +
                "setMicrophoneState[${isAllow}]")
        val enterpriseDeviceManagerWrapper: EnterpriseDeviceManagerWrapper = get()
        // The same setMicrophoneState call serves both first application and changes, because the
        // whole policy is one boolean.
        val isSuccess = enterpriseDeviceManagerWrapper.setMicrophoneState(isAllow)
        return if (isSuccess) {
            RestrictionResult(
                ResultType.FULLY_SUCCESS,
                ReportCodeConst.REPORT_CODE_FULLY_SUCCESS,
                "AllowMicrophonePolicy"
            )
        } else {
            RestrictionResult(ResultType.FAILED, ReportCodeConst.REPORT_CODE_ERROR_UNKNOWN, "AllowMicrophonePolicy")
        }
    }
    /**
     * Confirm if policy needs to be applied.
     */
    fun needToApply(): PolicyUpdateStatus {
        val prevPolicySet = get<GsonHelper>().fromJson(
            getJsonFromPreference(AllowMicrophonePolicy::class.java.simpleName)
        ) as AllowMicrophonePolicy?
        val result = if (prevPolicySet == null) {
            PolicyUpdateStatus.APPLY
        } else {
            if (isNoPolicyChanged(prevPolicySet)) {
                PolicyUpdateStatus.SKIP
            } else {
                PolicyUpdateStatus.UPDATE
            }
        }
        val history: History = get(named("managedConfigHistory"))
        history.i(tag, "needToApply() returns PolicyUpdateStatus[$result]")
        return result
    }

    private fun isNoPolicyChanged(prevPolicySet: AllowMicrophonePolicy): Boolean {
        return isAllow == prevPolicySet.isAllow
    }

    override fun toString(): String {
        val enterpriseDeviceManagerWrapper: EnterpriseDeviceManagerWrapper = get()
        
        return buildString {
            // The device value is queried live, so the line shows the requested and the actual
            // state side by side.
            append("\t\t$REPORT_KEY_SEP_APP_MICROPHONE = value[$isAllow]  " +
                    "device[${enterpriseDeviceManagerWrapper.isMicrophoneEnabled()}]\n")
        }
    }
}

/*
 * Holds the camera and microphone restrictions for one user and applies them as a group, reporting
 * under sepAppRestrictionPolicy. needToApply compares the current enabled flag with the copy saved
 * by the previous run, and apply acts on that status by applying each child. After a run that is
 * not skipped, the result is reported and this object's JSON is saved under RestrictionPolicySet
 * for the next comparison. Unlike the profile set, it has no owner-user check and counts only
 * FAILED children as issues.
 */
package com.samsung.knox.managedconfig.policy.model

import androidx.annotation.Keep
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.managedconfig.constant.PolicyUpdateStatus
import com.samsung.knox.managedconfig.feedback.constant.ReportCodeConst
import com.samsung.knox.managedconfig.feedback.constant.ResultType
import com.samsung.knox.managedconfig.feedback.model.RestrictionResult
import com.samsung.knox.managedconfig.policy.util.GsonHelper
import org.koin.core.qualifier.StringQualifier

/**
 * Disabled by default, with two children built with true that run in insertion order, camera then
 * microphone.
 */
@Keep
data class RestrictionPolicySet(
    var isEnabled: Boolean = false,
    val childPolicies: MutableMap<String, PolicySet> = mutableMapOf(
        "sepAppAllowCamera" to AllowCameraPolicy(true),
        "sepAppAllowMicrophone" to AllowMicrophonePolicy(true)
    )
) : AbsPolicySet() {

    /**
     * No stored state, or a stored disabled state, gives APPLY or SKIP, and a stored enabled state
     * gives UPDATE or REVOKE, chosen in each case by the current flag.
     */
    fun needToApply(): PolicyUpdateStatus {
        val policyUpdateStatus: PolicyUpdateStatus
        val gsonHelper = getKoin().get<GsonHelper>()
        // Compare with the previously stored state to decide what to do
        val fromJson = gsonHelper.fromJson(getJsonFromPreference("RestrictionPolicySet"))
        // A null decode counts as previously disabled, and a non-null value is assumed to be a
        // RestrictionPolicySet.
        if (fromJson == null || !(fromJson as RestrictionPolicySet).isEnabled) {
            policyUpdateStatus = getPolicyUpdateStatusInCasePrevDisabled()
        } else {
            policyUpdateStatus = if (isEnabled) {
                PolicyUpdateStatus.UPDATE
            } else {
                PolicyUpdateStatus.REVOKE
            }
        }
        getKoin().get<History>(StringQualifier("managedConfigHistory")).i(tag, "needToApply() returns PolicyUpdateStatus[" + policyUpdateStatus + "]")
        return policyUpdateStatus
    }

    override fun apply(userId: Int): ResultType {
        var restrictionResult: RestrictionResult
        val history = getKoin().get<History>(StringQualifier("managedConfigHistory"))
        try {
            val needToApply = needToApply()
            // SKIP returns early, so nothing is reported and the stored state is not overwritten.
            if (needToApply == PolicyUpdateStatus.SKIP) {
                history.i(tag, "apply() : PolicyUpdateStatus[SKIP] return.")
                return ResultType.FULLY_SUCCESS
            }
            restrictionResult = if (needToApply == PolicyUpdateStatus.APPLY || needToApply == PolicyUpdateStatus.UPDATE || needToApply == PolicyUpdateStatus.REVOKE) {
                applyRestrictions(needToApply, userId)
            } else {
                // Any status other than APPLY, UPDATE or REVOKE falls through to this unknown
                // failure.
                val unknownResult = RestrictionResult(ResultType.FAILED, ReportCodeConst.REPORT_CODE_ERROR_UNKNOWN, "sepAppRestrictionPolicy")
                history.e(tag, "apply() exceptional PolicyUpdateStatus")
                unknownResult
            }
        } catch (exception: Exception) {
            history.e(tag, exception.stackTraceToString())
            // Failures in needToApply or in any child's apply are caught here and reported with
            // the device exception code.
            restrictionResult = RestrictionResult(ResultType.FAILED, ReportCodeConst.REPORT_CODE_ERROR_DEVICE_EXCEPTION, "sepAppRestrictionPolicy")
        }
        addKeyReport("sepAppRestrictionPolicy", restrictionResult)
        // This literal key must stay equal to the one read in needToApply so that the next
        // comparison finds this state.
        setJsonToPreference(
            restrictionResult.result, "RestrictionPolicySet",
            getKoin().get<GsonHelper>().toJson(this)
        )
        return restrictionResult.result
    }

    private fun applyRestrictions(policyUpdateStatus: PolicyUpdateStatus, userId: Int): RestrictionResult {
        val history = getKoin().get<History>(StringQualifier("managedConfigHistory"))
        history.i(tag, "applyRestrictions() : PolicyUpdateStatus[" + policyUpdateStatus + "]")
        val restrictionResult =
            RestrictionResult(ResultType.FULLY_SUCCESS, ReportCodeConst.REPORT_CODE_FULLY_SUCCESS, "sepAppRestrictionPolicy")
        var issueCount = 0
        for ((key, policySet) in childPolicies) {
            getKoin().get<History>(StringQualifier("managedConfigHistory")).i(tag, "applyRestrictions() key[$key]")
            // Only FAILED counts as an issue, so a child returning PARTIALLY_SUCCESS leaves the
            // group at FULLY_SUCCESS.
            if (policySet.apply(userId) == ResultType.FAILED) {
                issueCount++
            }
        }
        return if (issueCount > 0) {
            updateRestrictionResultInChildPoliciesFailed(issueCount)
        } else restrictionResult
    }

    private fun getPolicyUpdateStatusInCasePrevDisabled(): PolicyUpdateStatus {
        return if (isEnabled) {
            PolicyUpdateStatus.APPLY
        } else PolicyUpdateStatus.SKIP
    }

    /**
     * With the two default children, one failure gives PARTIALLY_SUCCESS and two give FAILED.
     */
    private fun updateRestrictionResultInChildPoliciesFailed(issueCount: Int): RestrictionResult {
        val key = "sepAppRestrictionPolicy"
        return if (childPolicies.size == issueCount) {
            RestrictionResult(ResultType.FAILED, ReportCodeConst.REPORT_CODE_ERROR_FAILED, key)
        } else RestrictionResult(ResultType.PARTIALLY_SUCCESS, ReportCodeConst.REPORT_CODE_PARTIALLY_SUCCESS, key)
    }

    /**
     * Indented one tab deeper than the profile dump, since the profile set appends this text
     * inside its own braces, and each child adds its own lines.
     */
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("\tsepAppRestrictionPolicy {\n")
        sb.append("\t\tsepAppRestrictionPolicy_enabled = $isEnabled\n")
        for ((_, value) in childPolicies) {
            sb.append(value.toString())
        }
        sb.append("\t}\n")
        return sb.toString()
    }
}

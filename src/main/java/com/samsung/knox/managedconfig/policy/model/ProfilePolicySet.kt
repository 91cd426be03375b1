/*
 * Decides, from the JSON state saved by its last run, whether the profile-level policy must be
 * applied, updated, revoked or skipped. It then applies every child policy set for the given user
 * and folds their results into one report under the key sepAppProfilePolicy. needToApply reads the
 * stored copy, and apply acts on its answer through applyRestrictions. After any run that is not
 * skipped, apply reports the result and writes this object's JSON back, so the next call compares
 * against it.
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
 * Enabled by default, with three child sets each built with false. mutableMapOf keeps insertion
 * order, so the default children run app management, then restriction, then firewall.
 */
@Keep
data class ProfilePolicySet(
    var isEnabled: Boolean = true,
    val childPolicySet: MutableMap<String, PolicySet> = mutableMapOf(
        "sepAppAppManagementPolicy" to AppManagementPolicySet(false),
        "sepAppRestrictionPolicy" to RestrictionPolicySet(false),
        "sepAppFirewallPolicy" to FirewallPolicySet(false)
    )
) : AbsPolicySet() {

    /**
     * Maps the stored enabled flag and the current one to a status. No stored state, or a stored
     * disabled state, gives APPLY when now enabled and SKIP when not. A stored enabled state gives
     * UPDATE when still enabled and REVOKE when now disabled; for example, stored true and current
     * false yields REVOKE.
     */
    fun needToApply(): PolicyUpdateStatus {
        val policyUpdateStatus: PolicyUpdateStatus
        val gsonHelper = getKoin().get<GsonHelper>()
        // Compare with the previously stored state to decide what to do
        val fromJson = gsonHelper.fromJson(getJsonFromPreference("ProfilePolicySet"))
        // A null decode counts the same as a previously disabled set, and a non-null value is cast
        // on the assumption that it is a ProfilePolicySet.
        if (fromJson == null || !(fromJson as ProfilePolicySet).isEnabled) {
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
        // Profile policies are not applied to the owner user
        if (userId == 0) {
            history.w(tag, "apply() : key[sepAppProfilePolicy] is disallowed in owner user id")
            // Returns before anything is reported or saved, so the stored state from the previous
            // run stays as it was.
            return ResultType.FAILED
        }
        try {
            val needToApply = needToApply()
            // SKIP returns success early, without a key report and without overwriting the stored
            // state.
            restrictionResult = if (needToApply == PolicyUpdateStatus.SKIP) {
                history.i(tag, "apply() : PolicyUpdateStatus[SKIP] return.")
                return ResultType.FULLY_SUCCESS
            } else if (needToApply == PolicyUpdateStatus.APPLY || needToApply == PolicyUpdateStatus.UPDATE || needToApply == PolicyUpdateStatus.REVOKE) {
                applyRestrictions(needToApply, userId)
            } else {
                // Any status other than the four handled ones is reported as an unknown failure.
                val unknownResult = RestrictionResult(ResultType.FAILED, ReportCodeConst.REPORT_CODE_ERROR_UNKNOWN, "sepAppProfilePolicy")
                history.e(tag, "apply() exceptional PolicyUpdateStatus")
                unknownResult
            }
        } catch (exception: Exception) {
            history.e(tag, exception.stackTraceToString())
            // An exception from needToApply or from any child's apply lands here and is reported
            // with the device exception code.
            restrictionResult = RestrictionResult(ResultType.FAILED, ReportCodeConst.REPORT_CODE_ERROR_DEVICE_EXCEPTION, "sepAppProfilePolicy")
        }
        addKeyReport("sepAppProfilePolicy", restrictionResult)
        // Saved under the class simple name, which must stay equal to the literal
        // "ProfilePolicySet" read in needToApply so that the next comparison finds this state.
        setJsonToPreference(
            restrictionResult.result, ProfilePolicySet::class.java.simpleName,
            getKoin().get<GsonHelper>().toJson(this)
        )
        return restrictionResult.result
    }

    /**
     * The status is only logged, and each child receives just the user id and decides its own
     * action. Any child result other than FULLY_SUCCESS, including PARTIALLY_SUCCESS, counts as an
     * issue.
     */
    private fun applyRestrictions(policyUpdateStatus: PolicyUpdateStatus, userId: Int): RestrictionResult {
        val history = getKoin().get<History>(StringQualifier("managedConfigHistory"))
        history.i(tag, "applyRestrictions() : PolicyUpdateStatus[" + policyUpdateStatus + "]")
        val restrictionResult =
            RestrictionResult(ResultType.FULLY_SUCCESS, ReportCodeConst.REPORT_CODE_FULLY_SUCCESS, "sepAppProfilePolicy")
        var issueCount = 0
        for ((key, policySet) in childPolicySet) {
            getKoin().get<History>(StringQualifier("managedConfigHistory")).i(tag, "applyRestrictions() key[$key]")
            if (policySet.apply(userId) != ResultType.FULLY_SUCCESS) {
                issueCount++
            }
        }
        // With the three default children, one issue gives PARTIALLY_SUCCESS and three give
        // FAILED, while an empty map gives FULLY_SUCCESS.
        return if (issueCount > 0) {
            updateRestrictionResultInChildPoliciesPartiallySuccess(issueCount)
        } else restrictionResult
    }

    private fun getPolicyUpdateStatusInCasePrevDisabled(): PolicyUpdateStatus {
        return if (isEnabled) {
            PolicyUpdateStatus.APPLY
        } else PolicyUpdateStatus.SKIP
    }

    private fun updateRestrictionResultInChildPoliciesPartiallySuccess(issueCount: Int): RestrictionResult {
        val key = "sepAppProfilePolicy"
        return if (childPolicySet.size == issueCount) {
            RestrictionResult(ResultType.FAILED, ReportCodeConst.REPORT_CODE_ERROR_FAILED, key)
        } else RestrictionResult(ResultType.PARTIALLY_SUCCESS, ReportCodeConst.REPORT_CODE_PARTIALLY_SUCCESS, key)
    }

    /**
     * Builds a nested dump in which each child appends its own indented block inside the braces.
     */
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("sepAppProfilePolicy {\n")
        sb.append("\tsepAppProfilePolicy_enabled = $isEnabled\n")
        for ((_, value) in childPolicySet) {
            sb.append(value.toString())
        }
        sb.append("}\n")
        return sb.toString()
    }
}

/*
 * Models a policy set that switches a map of child policies on or off for a user and reports one
 * combined outcome. apply asks needToApply to compare isEnabled with the copy last saved as JSON
 * under "AppManagementPolicySet". For APPLY, UPDATE or REVOKE it runs every child in childPolicies
 * and folds their results into one RestrictionResult. That result is reported under
 * "sepAppAppManagementPolicy", and this object's JSON is saved as the next comparison point.
 */
package com.samsung.knox.managedconfig.policy.model

import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.managedconfig.constant.PolicyUpdateStatus
import com.samsung.knox.managedconfig.feedback.constant.ReportCodeConst
import com.samsung.knox.managedconfig.feedback.constant.ResultType
import com.samsung.knox.managedconfig.feedback.model.RestrictionResult
import com.samsung.knox.managedconfig.policy.util.GsonHelper
import org.koin.core.component.get
import org.koin.core.qualifier.named

/**
 * This is designed for the AppManagement policy.
 * This Class has other PolicySets inside.
 * @see PolicySet
 */
class AppManagementPolicySet (
    var isEnabled: Boolean = false,

    val childPolicies: MutableMap<String, PolicySet> = mutableMapOf(
        "sepAppDisableApplication" to DisableAppPolicy(""),
        "sepAppShowDefaultAppInstallation" to ShowDefaultAppsPolicy()
    )
) : AbsPolicySet() {

    override fun apply(userId: Int): ResultType {
        val history = get<History>(named("managedConfigHistory"))
        // Stays the reported result only if the when below falls to its else branch.
        var result = RestrictionResult(ResultType.FAILED, ReportCodeConst.REPORT_CODE_ERROR_UNKNOWN, "sepAppAppManagementPolicy")

        try {
            when(val policyUpdateStatus = needToApply()) {
                PolicyUpdateStatus.APPLY,
                PolicyUpdateStatus.UPDATE,
                PolicyUpdateStatus.REVOKE -> {
                    // REVOKE takes the same path as APPLY and UPDATE: every child is applied
                    // again, so what a revoke undoes depends on each child's own apply.
                    result = applyRestrictions(policyUpdateStatus, userId)
                }
                PolicyUpdateStatus.SKIP -> {
                    history.i(tag, "apply() : PolicyUpdateStatus[SKIP] return.")
                    // Returns before the report and the JSON save, so the stored copy stays the
                    // one from the last run that was not skipped.
                    return ResultType.FULLY_SUCCESS
                }
                else -> {
                    history.e(tag, "apply() exceptional PolicyUpdateStatus")
                }
            }
        } catch (e: Exception) {
            history.e(tag, e.stackTraceToString())
            result = RestrictionResult(
                ResultType.FAILED, ReportCodeConst.REPORT_CODE_ERROR_DEVICE_EXCEPTION, "sepAppAppManagementPolicy"
            )
        }
        // Runs for every run that is not skipped, failures included; the saved JSON is what
        // needToApply reads on the next call.
        addKeyReport("sepAppAppManagementPolicy", result)
        setJsonToPreference(result.result, "AppManagementPolicySet", get<GsonHelper>().toJson(this))
        return result.result
    }

    private fun applyRestrictions(policyUpdateStatus: PolicyUpdateStatus, userId: Int): RestrictionResult {
        val history = get<History>(named("managedConfigHistory"))
        history.i(tag, "applyRestrictions() : PolicyUpdateStatus[$policyUpdateStatus]")
        var result = RestrictionResult(
            ResultType.FULLY_SUCCESS, ReportCodeConst.REPORT_CODE_FULLY_SUCCESS, "sepAppAppManagementPolicy"
        )
        // Counts every child whose result is not FULLY_SUCCESS, so a PARTIALLY_SUCCESS child
        // counts the same as a failed one.
        var partialCount = 0
        for(item in childPolicies) {
            val key = item.key
            val policy = item.value
            get<History>(named("managedConfigHistory")).i(tag, "applyRestrictions() key[$key]")
            if(policy.apply(userId) != ResultType.FULLY_SUCCESS) partialCount++
        }
        if(partialCount > 0) {
            result = updateRestrictionResultInChildPoliciesPartiallySuccess(partialCount)
        }
        return result
    }

    private fun updateRestrictionResultInChildPoliciesPartiallySuccess(issueCount: Int): RestrictionResult {
        // With the two default children, one issue gives PARTIALLY_SUCCESS and two give FAILED; it
        // is only called with a positive count.
        return if(childPolicies.size == issueCount) {
            RestrictionResult(
                ResultType.FAILED, ReportCodeConst.REPORT_CODE_ERROR_FAILED, "sepAppAppManagementPolicy"
            )
        } else {
            RestrictionResult(
                ResultType.PARTIALLY_SUCCESS, ReportCodeConst.REPORT_CODE_PARTIALLY_SUCCESS, "sepAppAppManagementPolicy"
            )
        }
    }

    fun needToApply(): PolicyUpdateStatus {
        val gsonHelper = get<GsonHelper>()
        // A missing copy casts to null and counts as previously disabled; a stored object of
        // another class throws ClassCastException, which apply turns into a device-exception
        // result.
        val prevPolicy = gsonHelper.fromJson(getJsonFromPreference("AppManagementPolicySet")) as AppManagementPolicySet?
        val updateStatus = if(prevPolicy?.isEnabled == true) {
            if(isEnabled) PolicyUpdateStatus.UPDATE
            else PolicyUpdateStatus.REVOKE
        } else {
            getPolicyUpdateStatusInCasePrevDisabled()
        }

        val history = get<History>(named("managedConfigHistory"))
        history.i(tag, "needToApply() returns PolicyUpdateStatus[$updateStatus]")
        return updateStatus
    }

    private fun getPolicyUpdateStatusInCasePrevDisabled(): PolicyUpdateStatus {
        return if (isEnabled) PolicyUpdateStatus.APPLY
        else PolicyUpdateStatus.SKIP
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("\tsepAppAppManagementPolicy {\n")
        sb.append("\t\tsepAppAppManagementPolicy_enabled = $isEnabled\n")
        for(items in childPolicies) {
            sb.append(items.value)
        }
        sb.append("\t}\n")
        return sb.toString()
    }

    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        if(other !is AppManagementPolicySet) return false
        if(isEnabled != other.isEnabled) return false
        // Map equality calls each child's equals, and hashCode below combines the same two fields
        // so the two stay consistent.
        if(childPolicies != other.childPolicies) return false
        return true
    }

    override fun hashCode(): Int {
        var result = isEnabled.hashCode()
        result = 31 * result + childPolicies.hashCode()
        return result
    }
}

/*
 * Models a policy set that installs or removes a separation configuration through one child policy
 * and reports the outcome. apply asks needToApply to compare isEnabled with the copy saved under
 * "AppSeparationPolicySet". APPLY runs the first child and maps its ResultType to a
 * RestrictionResult. REVOKE calls removeAppSeparationConfig on the container-manager wrapper
 * obtained from Koin and clears the preference. Each run that is not skipped is reported under
 * "sepAppInstallationPolicy", and this object's JSON is then saved for the next comparison.
 */
package com.samsung.knox.managedconfig.policy.model

import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.managedconfig.constant.PolicyUpdateStatus
import com.samsung.knox.managedconfig.feedback.constant.ReportCodeConst
import com.samsung.knox.managedconfig.feedback.constant.ResultType
import com.samsung.knox.managedconfig.feedback.model.RestrictionResult
import com.samsung.knox.managedconfig.policy.util.GsonHelper
import com.samsung.knox.managedconfig.wrapper.KnoxContainerManagerWrapper
import org.koin.core.component.get
import org.koin.core.qualifier.named

/**
 * This is designed for the AppInstallation policy.
 * This Class has other PolicySets inside.
 * @see PolicySet
 */
@Suppress("MemberVisibilityCanBePrivate")
class AppSeparationPolicySet(
    var isEnabled: Boolean = false,

    val childPolicySet: MutableMap<String, PolicySet> = mutableMapOf(
        "sepAppAllowedAppsPolicy" to AllowListPolicySet(false)
    )
) : AbsPolicySet() {

    override fun apply(userId: Int): ResultType {
        val history = get<History>(named("managedConfigHistory"))
        // Stays the result for a status the when does not handle; UPDATE would land here, but
        // needToApply below never returns it.
        var result = RestrictionResult(
            ResultType.FAILED,
            ReportCodeConst.REPORT_CODE_ERROR_UNKNOWN,
            "sepAppInstallationPolicy"
        )
        try {
            when (val policyUpdateStatus = needToApply()) {
                PolicyUpdateStatus.APPLY -> result = applyRestrictions(userId)
                // Revoking never calls the child's apply; the configuration is removed by the
                // wrapper call alone.
                PolicyUpdateStatus.REVOKE -> result = revokeRestrictions()
                PolicyUpdateStatus.SKIP -> {
                    history.i(tag, "apply() : PolicyUpdateStatus[SKIP] return.")
                    // Returns before the report and the JSON save, so the stored copy is left
                    // unchanged.
                    return ResultType.FULLY_SUCCESS
                }
                else -> history.e(tag, "apply() exceptional PolicyUpdateStatus")
            }
        } catch (e: Exception) {
            history.e(tag, e.stackTraceToString())
            result = RestrictionResult(
                ResultType.FAILED,
                ReportCodeConst.REPORT_CODE_ERROR_DEVICE_EXCEPTION,
                "sepAppInstallationPolicy"
            )
        }
        addKeyReport("sepAppInstallationPolicy", result)
        // On a successful revoke this runs after clearPreference, so the disabled state is saved
        // again for the next needToApply.
        setJsonToPreference(
            result.result,
            "AppSeparationPolicySet",
            get<GsonHelper>().toJson(this)
        )
        return result.result
    }

    fun needToApply(): PolicyUpdateStatus {
        val prevPolicy = get<GsonHelper>().fromJson(
            getJsonFromPreference(
                "AppSeparationPolicySet"
            )
        ) as AppSeparationPolicySet?
        val updateStatus = when {
            // With no stored copy the set is applied even when isEnabled is false, which runs the
            // child with its current values.
            prevPolicy == null -> PolicyUpdateStatus.APPLY
            // An enabled set is applied on every call, not only on a change; for example, stored
            // true and now true gives APPLY.
            isEnabled -> PolicyUpdateStatus.APPLY
            // Stored true and now false gives REVOKE; both false gives SKIP.
            prevPolicy.isEnabled -> PolicyUpdateStatus.REVOKE
            else -> PolicyUpdateStatus.SKIP
        }
        val history = get<History>(named("managedConfigHistory"))
        history.i(tag, "needToApply() returns PolicyUpdateStatus[$updateStatus]")
        return updateStatus
    }

    private fun applyRestrictions(userId: Int): RestrictionResult {
        val history = get<History>(named("managedConfigHistory"))
        history.i(tag, "apply() : PolicyUpdateStatus[APPLY]")
        return applyInternal(userId)
    }

    private fun applyInternal(userId: Int): RestrictionResult {
        return try {
            // Only the first child policy is applied; an empty map ends in the catch below.
            childPolicySet.firstNotNullOf {
                updateRestrictionResultInChildPoliciesPartiallySuccess(
                    it.value.apply(
                        userId
                    )
                )
            }
        } catch (e: Exception) {
            val history = get<History>(named("managedConfigHistory"))
            history.e(tag, "applyInternal() Exception occurred [$e]")
            RestrictionResult(ResultType.FAILED, ReportCodeConst.REPORT_CODE_ERROR_UNKNOWN, "sepAppInstallationPolicy")
        }
    }

    private fun revokeRestrictions(): RestrictionResult {
        val history = get<History>(named("managedConfigHistory"))
        history.i(tag, "apply() : PolicyUpdateStatus[REVOKE]")
        // The preference is cleared only when the wrapper reports success; on false the stored
        // copy is kept and the result is FAILED.
        return if (get<KnoxContainerManagerWrapper>().removeAppSeparationConfig()) {
            clearPreference()
            RestrictionResult(
                ResultType.FULLY_SUCCESS,
                ReportCodeConst.REPORT_CODE_FULLY_SUCCESS,
                "sepAppInstallationPolicy"
            )
        } else {
            RestrictionResult(
                ResultType.FAILED,
                ReportCodeConst.REPORT_CODE_ERROR_UNKNOWN,
                "sepAppInstallationPolicy"
            )
        }
    }

    private fun updateRestrictionResultInChildPoliciesPartiallySuccess(resultType: ResultType): RestrictionResult {
        // FULLY_SUCCESS and PARTIALLY_SUCCESS keep their kind; any other ResultType, including
        // FAILED, becomes FAILED with the unknown-error code.
        return when (resultType) {
            ResultType.FULLY_SUCCESS -> RestrictionResult(
                ResultType.FULLY_SUCCESS,
                ReportCodeConst.REPORT_CODE_FULLY_SUCCESS,
                "sepAppInstallationPolicy"
            )
            ResultType.PARTIALLY_SUCCESS -> RestrictionResult(
                ResultType.PARTIALLY_SUCCESS,
                ReportCodeConst.REPORT_CODE_PARTIALLY_SUCCESS,
                "sepAppInstallationPolicy"
            )
            else -> RestrictionResult(
                ResultType.FAILED,
                ReportCodeConst.REPORT_CODE_ERROR_UNKNOWN,
                "sepAppInstallationPolicy"
            )
        }
    }

    override fun toString(): String {
        val sb = StringBuilder()
        // Written with one tab less indentation than AppManagementPolicySet, and each child's
        // toString is appended inside the braces.
        sb.append("sepAppInstallationPolicy {\n")
        sb.append("\tsepAppInstallationPolicy_enabled = $isEnabled\n")
        for (items in childPolicySet) {
            sb.append(items.value)
        }
        sb.append("}\n")
        return sb.toString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppSeparationPolicySet) return false
        if (isEnabled != other.isEnabled) return false
        // Compares the child map entry by entry through each child's equals; hashCode combines the
        // same two fields.
        if (childPolicySet != other.childPolicySet) return false
        return true
    }

    override fun hashCode(): Int {
        var result = isEnabled.hashCode()
        result = 31 * result + childPolicySet.hashCode()
        return result
    }

}

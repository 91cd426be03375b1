/*
 * Keeps a single domain-filter firewall rule, built from comma-separated allow and deny URL
 * strings held in two child policies, and applies it to the wildcard app identity "*". apply()
 * asks needToApply() to compare the enabled flag with the copy stored in preferences under
 * "FirewallPolicySet". From that it adds a rule (APPLY), clears existing rules and then adds one
 * (UPDATE), clears all rules (REVOKE), or does nothing (SKIP). Apart from SKIP, the outcome is
 * reported under "sepAppFirewallPolicy" and this object is saved back as JSON, so the next call
 * compares against it. Device calls go through an EnterpriseDeviceManagerWrapper obtained from
 * Koin.
 */
package com.samsung.knox.managedconfig.policy.model

import com.samsung.android.knox.AppIdentity
import com.samsung.android.knox.net.firewall.DomainFilterRule
import com.samsung.android.knox.net.firewall.FirewallResponse
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.util.knox.KnoxContainerManagerUtil
import com.samsung.knox.managedconfig.constant.PolicyUpdateStatus
import com.samsung.knox.managedconfig.feedback.constant.ReportCodeConst
import com.samsung.knox.managedconfig.feedback.constant.ResultType
import com.samsung.knox.managedconfig.feedback.model.RestrictionResult
import com.samsung.knox.managedconfig.policy.util.GsonHelper
import com.samsung.knox.managedconfig.wrapper.EnterpriseDeviceManagerWrapper


import org.koin.core.qualifier.StringQualifier

/**
 * The default map's keys are the ones applyRestrictions reads back with safe casts. If a key is
 * missing or holds another PolicySet type, that side's URL string becomes null and counts as
 * empty.
 */
class FirewallPolicySet(var isEnabled: Boolean = false,
    val childPolicies : MutableMap<String, PolicySet> = mutableMapOf(
        "sepAppDenyURLs" to FirewallDenyUrlsPolicy(""),
        "sepAppAllowURLs" to FirewallAllowUrlsPolicy("")
    )): AbsPolicySet() {

    private fun applyRestrictions(status: PolicyUpdateStatus) : RestrictionResult {
        getKoin().get<History>(StringQualifier("managedConfigHistory"))
            .i(tag, "applyRestrictions() : PolicyUpdateStatus[$status]")

        // For UPDATE this clears the current rules first. Its result is returned only when both
        // URL strings are empty; otherwise the result of adding the new rule is returned instead.
        val restrictionResult = handleUpdateCase(status)

        val allowUrls = (childPolicies["sepAppAllowURLs"] as? FirewallAllowUrlsPolicy)?.allowUrls
        val denyUrls = (childPolicies["sepAppDenyURLs"] as? FirewallDenyUrlsPolicy)?.denyUrls
        // With nothing to allow or deny, no rule is added. After an UPDATE this leaves the device
        // with no domain rules at all.
        if (isBothDomainFilterPoliciesEmpty(allowUrls, denyUrls)) return restrictionResult
        val domainFilterRule = generateDomainFilterRule(allowUrls, denyUrls)
        return applyInternal(domainFilterRule)
    }

    private fun revokeRestrictions() : RestrictionResult {
        getKoin().get<History>(StringQualifier("managedConfigHistory")).i(tag, "revokeRestrictions()")
        return clearDomainFilterRules()
    }

    private fun clearDomainFilterRules() : RestrictionResult {
        val firewallResponseList =
            getKoin().get<EnterpriseDeviceManagerWrapper>().clearDomainFilterRules()
        return getResultTypeFromFirewallResponse(firewallResponseList)
    }

    private fun applyInternal(domainFilterRule: DomainFilterRule) : RestrictionResult {
        val firewallResponseList =
            getKoin().get<EnterpriseDeviceManagerWrapper>().addDomainFilterRules(listOf(domainFilterRule))
        return getResultTypeFromFirewallResponse(firewallResponseList)
    }

    /**
     * Only the first response in the array is read. SUCCESS and NO_CHANGES both map to full
     * success. A null or empty array, or any other result, maps to FAILED with the unknown-error
     * code.
     */
    private fun getResultTypeFromFirewallResponse(firewallResponseList: Array<FirewallResponse>?) : RestrictionResult {

        if (firewallResponseList == null || firewallResponseList.isEmpty()) {
            return RestrictionResult(ResultType.FAILED, ReportCodeConst.REPORT_CODE_ERROR_UNKNOWN, "sepAppFirewallPolicy")
        }

        return when (firewallResponseList.first().result) {
            FirewallResponse.Result.SUCCESS -> RestrictionResult(ResultType.FULLY_SUCCESS, ReportCodeConst.REPORT_CODE_FULLY_SUCCESS, "sepAppFirewallPolicy")
            FirewallResponse.Result.NO_CHANGES -> RestrictionResult(ResultType.FULLY_SUCCESS, ReportCodeConst.REPORT_CODE_FULLY_SUCCESS, "sepAppFirewallPolicy")
            else -> RestrictionResult(ResultType.FAILED, ReportCodeConst.REPORT_CODE_ERROR_UNKNOWN, "sepAppFirewallPolicy")
        }
    }

    private fun generateDomainFilterRule(allowUrls: String?, denyUrls: String?) : DomainFilterRule {
        val containerManagerUtil = getKoin().get<KnoxContainerManagerUtil>()
        // A single rule covers app identity "*" with a null second argument, so both lists go into
        // one DomainFilterRule.
        val appIdentity = AppIdentity("*", null)
        val domainFilterRules = DomainFilterRule(appIdentity)
        // A null list from the util becomes empty, and null entries are dropped, so both
        // properties are always non-null lists.
        domainFilterRules.allowDomains = containerManagerUtil.convertStringCommaDelimitedToList(allowUrls).orEmpty().filterNotNull()
        domainFilterRules.denyDomains = containerManagerUtil.convertStringCommaDelimitedToList(denyUrls).orEmpty().filterNotNull()
        return domainFilterRules
    }

    private fun isBothDomainFilterPoliciesEmpty(allowUrls: String?, denyUrls: String?): Boolean {
        return allowUrls.isNullOrEmpty() && denyUrls.isNullOrEmpty()
    }

    /**
     * Only UPDATE touches the device here. APPLY and REVOKE, as the inline note says, get an
     * immediate full-success result.
     */
    private fun handleUpdateCase(status: PolicyUpdateStatus): RestrictionResult {
        return when (status) {
            PolicyUpdateStatus.UPDATE -> clearDomainFilterRules()
            else ->
                // PolicyUpdateStatus.APPLY -> NOP
                // PolicyUpdateStatus.REVOKE -> NOP
                RestrictionResult(ResultType.FULLY_SUCCESS, ReportCodeConst.REPORT_CODE_FULLY_SUCCESS, "sepAppFirewallPolicy")
        }
    }

    /**
     * Reached when the stored copy is missing or was disabled: enabled now gives APPLY, disabled
     * gives SKIP.
     */
    private fun getPolicyUpdateStatusInCasePrevDisabled(): PolicyUpdateStatus {
        return if (this.isEnabled) {
            PolicyUpdateStatus.APPLY
        } else {
            PolicyUpdateStatus.SKIP
        }
    }

    override fun apply(userId: Int): ResultType {
        val history = getKoin().get<History>(StringQualifier("managedConfigHistory"))
        var restrictionResult: RestrictionResult
        try {
            // An exception from any branch becomes a FAILED result with the
            // device-exception report code.
            when (val status = needToApply()) {
                // APPLY and UPDATE share one path; applyRestrictions uses the status to decide
                // whether to clear rules first.
                PolicyUpdateStatus.APPLY,
                PolicyUpdateStatus.UPDATE ->
                    restrictionResult = applyRestrictions(status)
                PolicyUpdateStatus.REVOKE ->
                    restrictionResult = revokeRestrictions()
                // SKIP returns before reporting and saving, so the stored JSON stays as it was.
                PolicyUpdateStatus.SKIP ->
                    return ResultType.FULLY_SUCCESS.also {
                        history.i(tag, "apply() : PolicyUpdateStatus[SKIP] return.")
                    }
                else ->
                    restrictionResult = RestrictionResult(ResultType.FAILED, ReportCodeConst.REPORT_CODE_ERROR_UNKNOWN, "sepAppFirewallPolicy")
                        .also { history.e(tag, "apply() exceptional PolicyUpdateStatus") }
            }
        } catch (e: Exception) {
            history.e(tag, e.stackTraceToString())
            // Any exception in the branches, including a failed cast in needToApply, ends up here
            // with the device-exception code.
            restrictionResult = RestrictionResult(ResultType.FAILED, ReportCodeConst.REPORT_CODE_ERROR_DEVICE_EXCEPTION, "sepAppFirewallPolicy")
        }

        addKeyReport("sepAppFirewallPolicy", restrictionResult)
        // The whole object, child policies included, is serialized here, and that is what
        // needToApply reads on the next call.
        setJsonToPreference(restrictionResult.result, "FirewallPolicySet", getKoin().get<GsonHelper>().toJson(this))
        return restrictionResult.result
    }

    /**
     * Decision table: stored enabled and now enabled gives UPDATE; stored enabled and now disabled
     * gives REVOKE. If the stored copy is absent or disabled, the result is APPLY when enabled now
     * and SKIP otherwise. Only the enabled flags are compared, so changed URLs alone never lead to
     * SKIP while enabled.
     */
    fun needToApply() : PolicyUpdateStatus {
        val prevPolicyJson = getJsonFromPreference("FirewallPolicySet")
        val prevPolicy = getKoin().get<GsonHelper>().fromJson(prevPolicyJson)

        // The cast throws if the stored JSON deserializes to another type; when called from apply,
        // that exception is caught there.
        val status = if (prevPolicy != null && (prevPolicy as FirewallPolicySet).isEnabled) {
            if (this.isEnabled) {
                PolicyUpdateStatus.UPDATE
            } else {
                PolicyUpdateStatus.REVOKE
            }
        } else {
            getPolicyUpdateStatusInCasePrevDisabled()
        }
        getKoin().get<History>(StringQualifier("managedConfigHistory"))
            .i(tag, "needToApply() returns PolicyUpdateStatus[$status]")
        return status
    }

    /**
     * Equality covers the flag and the child map, so it depends on each child policy's own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FirewallPolicySet) return false

        if (isEnabled != other.isEnabled) return false
        if (childPolicies != other.childPolicies) return false

        return true
    }

    /**
     * Combines the same two fields as equals with the usual 31 multiplier, keeping hashCode
     * consistent with it.
     */
    override fun hashCode(): Int {
        var result = isEnabled.hashCode()
        result = 31 * result + childPolicies.hashCode()
        return result
    }

    /**
     * Produces a tab-indented dump block with the children's text appended in map iteration order.
     */
    override fun toString(): String {
        val stringBuilder = StringBuilder()
        stringBuilder.append("	sepAppFirewallPolicy {\n")
        stringBuilder.append("		sepAppFirewallPolicy_enabled = $isEnabled\n")
        childPolicies.forEach { entry ->
            stringBuilder.append(entry.value.toString())
        }
        stringBuilder.append("	}\n")
        return stringBuilder.toString()
    }
}

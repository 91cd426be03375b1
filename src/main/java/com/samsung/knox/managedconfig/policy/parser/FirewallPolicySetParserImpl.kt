/*
 * Builds a FirewallPolicySet from a bundle, first checking the sepAppFirewallPolicy_enabled flag
 * and then handing the allow-URL and deny-URL keys to child parsers resolved through Koin. parse
 * checks the user id, a null bundle, the flag's presence and then its value. Only a bundle that
 * passes all four reaches the key loop. Each child receives this same bundle, not a nested one.
 * Its result is stored in childPolicies under the key that selected it.
 */
package com.samsung.knox.managedconfig.policy.parser

import android.os.Bundle
import com.samsung.knox.managedconfig.feedback.constant.ReportCodeConst
import com.samsung.knox.managedconfig.policy.model.FirewallPolicySet
import com.samsung.knox.managedconfig.policy.model.PolicySet
import org.koin.core.component.get
import org.koin.core.qualifier.StringQualifier

internal class FirewallPolicySetParserImpl : AbsParser() {

    /**
     * an lazy initialized map of child parsers DI
     */
    val childParserMap: Map<String, ManagedConfigParser> by lazy {
        // Koin resolves both children only on first access to the map. That happens in the loop
        // for the first key that is not the enabled flag, so early returns never touch Koin.
        hashMapOf(
            "sepAppAllowURLs" to get<ManagedConfigParser>(StringQualifier("FirewallAllowUrlsParser")),
            "sepAppDenyURLs" to get<ManagedConfigParser>(StringQualifier("FirewallDenyUrlsParser"))
        )
    }


    /**
     * A flag that is missing or stored as a non-boolean reads as false, so it counts as disabled.
     */
    private fun isDisabled(bundle: Bundle): Boolean {
        return !bundle.getBoolean(
            "sepAppFirewallPolicy_enabled",
            false
        )
    }

    private fun parseChildPolicies(
        key: String,
        firewallPolicySet: FirewallPolicySet,
        bundle: Bundle,
        userId: Int
    ) {
        val childParser = childParserMap[key] ?: run {
            history.i(tag, "parseChildPolicies(), There is no parser for key[$key]")
            addErrorKeyReport(
                "sepAppFirewallPolicy",
                ReportCodeConst.REPORT_CODE_ERROR_DEVICE_EXCEPTION,
                "sepAppFirewallPolicy"
            )
            return
        }
        // Example: with the flag true and only sepAppAllowURLs besides it, childPolicies ends with
        // one entry under sepAppAllowURLs and none for sepAppDenyURLs.
        firewallPolicySet.childPolicies[key] = childParser.parse(bundle, userId)
    }

    override fun parse(bundle: Bundle?, userId: Int): PolicySet {
        val firewallPolicySet = FirewallPolicySet(false)
        if (userId == 0) {
            history.i(tag, "parse() : SEM_USER_OWNER is disallowed")
            return firewallPolicySet
        }
        bundle ?: run {
            history.i(tag, "parse() : bundle is null")
            addErrorKeyReport(
                "sepAppFirewallPolicy",
                ReportCodeConst.REPORT_CODE_ERROR_EMPTY_FIELD,
                "sepAppFirewallPolicy"
            )
            return firewallPolicySet
        }
        bundle.keySet().let {
            if (isMandatoryKeyMissing(
                    it,
                    listOf("sepAppFirewallPolicy_enabled")
                )
            ) {
                addErrorKeyReport(
                    "sepAppFirewallPolicy",
                    ReportCodeConst.REPORT_CODE_ERROR_MISSING_FIELD,
                    "sepAppFirewallPolicy_enabled"
                )
                return firewallPolicySet
            }
            // The flag is known to be present here but may be false. That case returns a fresh set
            // without any error report.
            if (isDisabled(bundle)) {
                history.i(tag, "parse(), FirewallPolicySet is turned off. stop parsing.")
                return FirewallPolicySet(false)
            }
            it.forEach { key ->
                history.i(tag, "parse(), key[$key]")
                when {
                    // Reaching the loop means the flag read true, so this branch sets isEnabled
                    // exactly once.
                    key == "sepAppFirewallPolicy_enabled" -> {
                        firewallPolicySet.isEnabled = true
                    }

                    childParserMap.containsKey(key) -> {
                        parseChildPolicies(key, firewallPolicySet, bundle, userId)
                    }

                    else -> history.w(tag, "parse() : Unknown key[$key] was found while parsing data in parser")
                }
            }
        }
        return firewallPolicySet
    }
}

/*
 * Parses the top-level profile bundle. After the sepAppProfilePolicy_enabled gate, each key found
 * in childParserMap goes to its Koin-resolved child parser. The results are collected in
 * childPolicySet under that key. Unlike the firewall and restriction parsers, each child gets the
 * nested bundle stored under its own key. So every group carries its own flag and entries one
 * level down.
 */
package com.samsung.knox.managedconfig.policy.parser

import android.os.Bundle
import com.samsung.knox.managedconfig.feedback.constant.ReportCodeConst
import com.samsung.knox.managedconfig.policy.model.PolicySet
import com.samsung.knox.managedconfig.policy.model.ProfilePolicySet
import org.koin.core.component.get
import org.koin.core.qualifier.StringQualifier

internal class ProfilePolicySetParserImpl : AbsParser() {

    /**
     * an lazy initialized map of child parsers DI
     */
    val childParserMap: Map<String, ManagedConfigParser> by lazy {
        // All three children are resolved together when the map is first read. That happens only
        // when a key other than the profile flag reaches the when.
        hashMapOf(
            "sepAppAppManagementPolicy" to get<ManagedConfigParser>(StringQualifier("AppManagementPolicySetParser")),
            "sepAppRestrictionPolicy" to get<ManagedConfigParser>(StringQualifier("RestrictionPolicySetParser")),
            "sepAppFirewallPolicy" to get<ManagedConfigParser>(StringQualifier("FirewallPolicySetParser"))
        )
    }

    /**
     * An absent flag or a non-boolean value reads as false and so counts as disabled.
     */
    private fun isDisabled(bundle: Bundle): Boolean {
        return !bundle.getBoolean(
            "sepAppProfilePolicy_enabled",
            false
        )
    }

    private fun parseChildPolicies(
        key: String,
        profilePolicySet: ProfilePolicySet,
        bundle: Bundle,
        userId: Int
    ) {
        val childParser = childParserMap[key] ?: run {
            history.i(tag, "parseChildPolicies(), There is no parser for key[$key]")
            // When no parser matches, a device-exception report is added under the profile key and
            // childPolicySet gets no entry for this key.
            addErrorKeyReport(
                "sepAppProfilePolicy",
                ReportCodeConst.REPORT_CODE_ERROR_DEVICE_EXCEPTION,
                "sepAppProfilePolicy"
            )
            return
        }
        // getBundle returns null when the key holds no bundle value, so the child is then called
        // with a null bundle.
        profilePolicySet.childPolicySet[key] = childParser.parse(bundle.getBundle(key), userId)
    }

    override fun parse(bundle: Bundle?, userId: Int): PolicySet {
        val profilePolicySet = ProfilePolicySet(true)
        if (userId == 0) {
            history.i(tag, "parse() : SEM_USER_OWNER is disallowed")
            return profilePolicySet
        }
        bundle ?: run {
            history.i(tag, "parse() : bundle is null")
            addErrorKeyReport(
                "sepAppProfilePolicy",
                ReportCodeConst.REPORT_CODE_ERROR_EMPTY_FIELD,
                "sepAppProfilePolicy"
            )
            return profilePolicySet
        }
        bundle.keySet().let {
            if (isMandatoryKeyMissing(
                    it,
                    listOf("sepAppProfilePolicy_enabled")
                )
            ) {
                addErrorKeyReport(
                    "sepAppProfilePolicy",
                    ReportCodeConst.REPORT_CODE_ERROR_MISSING_FIELD,
                    "sepAppProfilePolicy_enabled"
                )
                return profilePolicySet
            }
            // A present but false flag returns a fresh ProfilePolicySet(false) and adds no report.
            if (isDisabled(bundle)) {
                history.i(tag, "parse(), ProfilePolicySet is turned off. stop parsing.")
                return ProfilePolicySet(false)
            }
            // Example: a bundle with sepAppProfilePolicy_enabled true and sepAppFirewallPolicy
            // holding an inner bundle ends with isEnabled true and one childPolicySet entry. That
            // entry, under sepAppFirewallPolicy, is the firewall child's result for the inner
            // bundle.
            it.forEach { key ->
                history.i(tag, "parse(), key[$key]")
                when {
                    key == "sepAppProfilePolicy_enabled" -> {
                        profilePolicySet.isEnabled = true
                    }

                    childParserMap.containsKey(key) -> {
                        parseChildPolicies(key, profilePolicySet, bundle, userId)
                    }

                    else -> history.w(tag, "parse() : Unknown key[$key] was found while parsing data in parser")
                }
            }
        }
        return profilePolicySet
    }
}

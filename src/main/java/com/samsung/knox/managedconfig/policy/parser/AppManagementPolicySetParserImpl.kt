/*
 * Parses the app-management policy for a profile user into an AppManagementPolicySet that holds
 * one child policy per recognised sub-key. The owner user, a null bundle or a missing enable flag
 * return a disabled set, the last two with a report; a false flag returns a fresh disabled set
 * without a report. Otherwise each bundle key either sets isEnabled, goes through childParserMap
 * to a child parser whose result is stored under that key, or is logged as unknown.
 */
package com.samsung.knox.managedconfig.policy.parser

import android.os.Bundle
import com.samsung.knox.managedconfig.feedback.constant.ReportCodeConst
import com.samsung.knox.managedconfig.policy.model.AppManagementPolicySet
import com.samsung.knox.managedconfig.policy.model.PolicySet
import org.koin.core.qualifier.named

class AppManagementPolicySetParserImpl : AbsParser() {

    /**
     * Built on first use, resolving each child parser from Koin by its qualifier name, so the
     * lookup happens at the first parse that reaches a child key rather than when this parser is
     * created.
     */
    internal val childParserMap: Map<String, ManagedConfigParser> by lazy {
        HashMap<String, ManagedConfigParser>().apply {
            put("sepAppDisableApplication", getKoin().get<ManagedConfigParser>(named("DisableAppPolicyParser")))
            put("sepAppShowDefaultAppInstallation", getKoin().get<ManagedConfigParser>(named("ShowDefaultAppPolicyParser")))
            put("sepAppAddAppsToNotificationAllowlist", getKoin().get<ManagedConfigParser>(named("NotificationAllowListPolicyParser")))
        }
    }

    private fun isDisabled(bundle: Bundle): Boolean {
        return !bundle.getBoolean("sepAppAppManagementPolicy_enabled", false)
    }

    private fun parseChildPolicies(
        key: String,
        appManagementPolicySet: AppManagementPolicySet,
        bundle: Bundle,
        userId: Int
    ) {
        // Child parsers receive the whole bundle this parser got, not a nested bundle, along with
        // the same userId.
        val childParser = childParserMap[key]

        if (childParser == null) {
            history.e(tag, "parseChildPolicies(), There is no parser for key[$key]")
            addErrorKeyReport("sepAppAppManagementPolicy", ReportCodeConst.REPORT_CODE_ERROR_DEVICE_EXCEPTION, "sepAppAppManagementPolicy")
            return
        }

        // 3. store child's policy set to AppManagementPolicy Set
        appManagementPolicySet.childPolicies[key] = childParser.parse(bundle, userId)
    }

    override fun parse(bundle: Bundle?, userId: Int): PolicySet {
        val policy = AppManagementPolicySet(false)

        // Owner user (0) is not handled by this parser.
        if (userId == 0) {
            history.i(tag, "parse() : SEM_USER_OWNER is disallowed")
            return policy
        }

        if (bundle == null) {
            history.i(tag, "parse() : bundle is null")
            addErrorKeyReport("sepAppAppManagementPolicy", ReportCodeConst.REPORT_CODE_ERROR_EMPTY_FIELD, "sepAppAppManagementPolicy")
            return policy
        }

//         1. Check Mandatory Key.
        val bundleKeySet = bundle.keySet()

        val mandatoryKeys = setOf(
            "sepAppAppManagementPolicy_enabled"
        )

        if (isMandatoryKeyMissing(bundleKeySet, mandatoryKeys)) {
            addErrorKeyReport("sepAppAppManagementPolicy", ReportCodeConst.REPORT_CODE_ERROR_MISSING_FIELD, "sepAppAppManagementPolicy_enabled")
            return policy
        }

//        Parse each key
        if (isDisabled(bundle)) {
            history.i(tag, "parse(), AppManagementPolicySet is turned off. stop parsing.")
            return AppManagementPolicySet(false)
        }

        // Bundle key order is not fixed, but each child result is stored under its own key, so the
        // order does not change the outcome.
        for (key in bundleKeySet) {
            history.e(tag, "parse(), key[$key]")
            when (key) {
                "sepAppAppManagementPolicy_enabled" -> {
                    policy.isEnabled = true
                }

                in childParserMap -> {
                    // The in test on a Map checks its keys, so only the three registered sub-keys
                    // reach here.
                    parseChildPolicies(key, policy, bundle, userId)
                }

                else -> history.w(tag, "parse() : Unknown key[$key] was found while parsing data in parser")
            }
        }

        return policy
    }

}

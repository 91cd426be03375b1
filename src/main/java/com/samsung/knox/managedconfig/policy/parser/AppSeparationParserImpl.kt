/*
 * Parses the top-level app separation policy for the owner user into an AppSeparationPolicySet and
 * hands the nested sepAppAllowedAppsPolicy bundle to the allow-list parser. It uses the same gates
 * as the other parsers: non-owner users, a null bundle or a missing enable flag give a disabled
 * set, and a false flag returns a fresh disabled set without a report. Each child result is kept
 * in childPolicySet under its key.
 */
package com.samsung.knox.managedconfig.policy.parser

import android.os.Bundle
import com.samsung.knox.common.wrapper.android.UserHandleWrapper
import com.samsung.knox.managedconfig.feedback.constant.ReportCodeConst
import com.samsung.knox.managedconfig.policy.model.AppSeparationPolicySet
import com.samsung.knox.managedconfig.policy.model.PolicySet
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import com.samsung.android.framework.semGetMyUserId

class AppSeparationParserImpl : AbsParser() {

    private val userHandleWrapper: UserHandleWrapper by inject()

    /**
     * Resolved once on first use and read only for the null-bundle log line.
     */
    private val myUserId: Int by lazy {
        userHandleWrapper.semGetMyUserId()
    }

    /**
     * The Koin lookup is deferred until the first child key is parsed.
     */
    private val childParserMap: Map<String, ManagedConfigParser> by lazy {
        HashMap<String, ManagedConfigParser>().apply {
            put("sepAppAllowedAppsPolicy", getKoin().get<ManagedConfigParser>(named("AllowListParser")))
        }
    }


    private fun isDisabled(bundle: Bundle): Boolean {
        return !bundle.getBoolean("sepAppInstallationPolicy_enabled", false)
    }

    private fun parseChildPolicies(
        key: String,
        appSeparationPolicySet: AppSeparationPolicySet,
        bundle: Bundle,
        userId: Int
    ) {
        val childParser = childParserMap[key]

        if (childParser == null) {
            history.e(tag, "parseChildPolicies(), There is no parser for key[$key]")
            addErrorKeyReport("sepAppInstallationPolicy", ReportCodeConst.REPORT_CODE_ERROR_DEVICE_EXCEPTION, "sepAppInstallationPolicy")
            return
        }

        // getBundle returns null when the entry is not a bundle; the allow-list parser then
        // reports an empty field and returns its disabled set. userId passes through unchanged, so
        // it meets the child's owner-only gate.
        appSeparationPolicySet.childPolicySet[key] = childParser.parse(bundle.getBundle(key), userId)
    }

    override fun parse(bundle: Bundle?, userId: Int): PolicySet {
        val policy = AppSeparationPolicySet(false)

        // Only the owner user (0) is handled by this parser.
        if (userId != 0) {
            history.i(tag, "parse() : Profile User ID is disallowed")
            return policy
        }

        if (bundle == null) {
            history.e(tag, "parse() : userId[" + myUserId + "], bundle is null")

            addErrorKeyReport("sepAppInstallationPolicy", ReportCodeConst.REPORT_CODE_ERROR_EMPTY_FIELD, "sepAppInstallationPolicy")
            return policy
        }

//         1. Check Mandatory Key.
        val bundleKeySet = bundle.keySet()

        val mandatoryKeys = setOf(
            "sepAppInstallationPolicy_enabled"
        )

        if (isMandatoryKeyMissing(bundleKeySet, mandatoryKeys)) {
            addErrorKeyReport("sepAppInstallationPolicy", ReportCodeConst.REPORT_CODE_ERROR_MISSING_FIELD, "sepAppInstallationPolicy_enabled")
            return policy
        }

       if (isDisabled(bundle)) {
            history.i(tag, "parse(), App Separation policies is turned off. stop parsing.")
            return AppSeparationPolicySet(false)
        }

        // Only sepAppInstallationPolicy_enabled and sepAppAllowedAppsPolicy are recognised; any
        // other key is only logged.
        for (key in bundleKeySet) {
            history.e(tag, "parse(), key[$key]")

            when (key) {

                "sepAppInstallationPolicy_enabled" -> {
                    policy.isEnabled = true
                }

                in childParserMap -> {
                    parseChildPolicies(key, policy, bundle, userId)
                }

                else -> history.w(tag, "parse() : Unknown key[$key] was found while parsing data in parser")
            }
        }

        return policy
    }

}

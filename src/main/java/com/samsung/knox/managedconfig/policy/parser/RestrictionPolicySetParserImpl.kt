/*
 * Builds a RestrictionPolicySet gated by sepAppRestrictionPolicy_enabled. Each child result is
 * stored in childPolicies under the bundle key that selected it. parse checks the user id, a null
 * bundle, the flag's presence and then its value. Of those exits, only the null and missing-flag
 * cases add an error report. A bundle passing all four enters the key loop, where each key is
 * visited once because a key set holds no duplicates.
 */
package com.samsung.knox.managedconfig.policy.parser

import android.os.Bundle
import com.samsung.knox.managedconfig.feedback.constant.ReportCodeConst
import com.samsung.knox.managedconfig.policy.model.PolicySet
import com.samsung.knox.managedconfig.policy.model.RestrictionPolicySet
import org.koin.core.component.get
import org.koin.core.qualifier.StringQualifier

/**
 * Parses camera, microphone and remote control restrictions; each child reads from this same bundle.
 */
internal class RestrictionPolicySetParserImpl : AbsParser() {

    /**
     * an lazy initialized map of child parsers DI
     */
    val childParserMap: Map<String, ManagedConfigParser> by lazy {
        // The map and its three Koin lookups are created together on first access. Bundles that
        // return early, or hold only the flag, never trigger those lookups.
        hashMapOf(
            "sepAppAllowCamera" to get<ManagedConfigParser>(StringQualifier("AllowCameraPolicyParser")),
            "sepAppAllowMicrophone" to get<ManagedConfigParser>(StringQualifier("AllowMicrophonePolicyParser")),
            "sepAppAllowRemoteControl" to get<ManagedConfigParser>(StringQualifier("AllowRemoteControlPolicyParser"))
        )
    }

    /**
     * getBoolean with a false default treats a missing or non-boolean flag as disabled.
     */
    private fun isDisabled(bundle: Bundle): Boolean {
        return !bundle.getBoolean(
            "sepAppRestrictionPolicy_enabled",
            false
        )
    }

    private fun parseChildPolicies(
        key: String,
        restrictionPolicySet: RestrictionPolicySet,
        bundle: Bundle,
        userId: Int
    ) {
        // If no parser matches, a device-exception report is filed under the group key and
        // childPolicies is left without this key.
        val childParser = childParserMap[key] ?: run {
            history.i(tag, "parseChildPolicies(), There is no parser for key[$key]")
            addErrorKeyReport(
                "sepAppRestrictionPolicy",
                ReportCodeConst.REPORT_CODE_ERROR_DEVICE_EXCEPTION,
                "sepAppRestrictionPolicy"
            )
            return
        }
        // The bundle is passed unchanged, so the child sees the flag and every sibling key as well
        // as its own.
        restrictionPolicySet.childPolicies[key] = childParser.parse(bundle, userId)
    }

    override fun parse(bundle: Bundle?, userId: Int): PolicySet {
        val restrictionPolicySet = RestrictionPolicySet(false)
        if (userId == 0) {
            history.i(tag, "parse() : SEM_USER_OWNER is disallowed")
            return restrictionPolicySet
        }
        bundle ?: run {
            history.i(tag, "parse() : bundle is null")
            addErrorKeyReport(
                "sepAppRestrictionPolicy",
                ReportCodeConst.REPORT_CODE_ERROR_EMPTY_FIELD,
                "sepAppRestrictionPolicy"
            )
            return restrictionPolicySet
        }
        bundle.keySet().let {
            if (isMandatoryKeyMissing(
                    it,
                    listOf("sepAppRestrictionPolicy_enabled")
                )
            ) {
                // The report names both the group key and the missing flag key.
                addErrorKeyReport(
                    "sepAppRestrictionPolicy",
                    ReportCodeConst.REPORT_CODE_ERROR_MISSING_FIELD,
                    "sepAppRestrictionPolicy_enabled"
                )
                return restrictionPolicySet
            }
            if (isDisabled(bundle)) {
                history.i(tag, "parse(), RestrictionPolicySet is turned off. stop parsing.")
                return RestrictionPolicySet(false)
            }
            // Example: a bundle with the flag true, sepAppAllowCamera and sepAppAllowMicrophone
            // ends with isEnabled true and two childPolicies entries. Any further key only adds a
            // warning.
            it.forEach { key ->
                history.i(tag, "parse(), key[$key]")
                // The flag is matched first, so it never reaches the childParserMap lookup.
                when {
                    key == "sepAppRestrictionPolicy_enabled" -> {
                        restrictionPolicySet.isEnabled = true
                    }

                    childParserMap.containsKey(key) -> {
                        parseChildPolicies(key, restrictionPolicySet, bundle, userId)
                    }

                    else -> history.w(tag, "parse() : Unknown key[$key] was found while parsing data in parser")
                }
            }
        }
        return restrictionPolicySet
    }
}

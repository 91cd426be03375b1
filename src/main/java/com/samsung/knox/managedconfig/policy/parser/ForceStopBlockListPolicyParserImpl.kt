/*
 * Turns a bundle into a ForceStopBlockListPolicy holding the string under
 * sepAppForceStopBlocklist. Each rejected input returns the policy still holding its empty-string
 * default. User 0 is only logged, while a null bundle or a missing key also adds an error report.
 */
package com.samsung.knox.managedconfig.policy.parser

import android.os.Bundle
import com.samsung.knox.managedconfig.feedback.constant.ReportCodeConst
import com.samsung.knox.managedconfig.policy.model.ForceStopBlockListPolicy
import com.samsung.knox.managedconfig.policy.model.PolicySet

internal class ForceStopBlockListPolicyParserImpl : AbsParser() {

    override fun parse(bundle: Bundle?, userId: Int): PolicySet {
        val forceStopBlockListPolicy = ForceStopBlockListPolicy("")
        // The user check comes first, so even a null bundle for user 0 produces no report.
        if (userId == 0) {
            history.i(tag, "parse() : SEM_USER_OWNER is disallowed")
            return forceStopBlockListPolicy
        }
        bundle ?: run {
            history.i(tag, "parse() : bundle is null")
            addErrorKeyReport(
                "sepAppForceStopBlocklist",
                ReportCodeConst.REPORT_CODE_ERROR_EMPTY_FIELD,
                "sepAppForceStopBlocklist"
            )
            return forceStopBlockListPolicy
        }
        bundle.keySet().let {
            if (isMandatoryKeyMissing(it, listOf("sepAppForceStopBlocklist"))) {
                addErrorKeyReport(
                    "sepAppForceStopBlocklist",
                    ReportCodeConst.REPORT_CODE_ERROR_MISSING_FIELD,
                    "sepAppForceStopBlocklist"
                )
                return forceStopBlockListPolicy
            }
            it.forEach { key ->
                history.i(tag, "parse(), key[$key]")
                when (key) {
                    "sepAppForceStopBlocklist" -> {
                        // Example: a bundle holding sepAppForceStopBlocklist and one extra key
                        // sets this field and logs one unknown-key warning.
                        forceStopBlockListPolicy.forceStopBlockList =
                            bundle.getString(key, "")
                    }
                    else -> history.w(tag, "parse() : Unknown key[$key] was found while parsing data in parser")
                }
            }
        }
        return forceStopBlockListPolicy
    }
}
